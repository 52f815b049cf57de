/*
 * Binds each simulado row of a cursor to an item_simulado view. bindView writes the start date and
 * copies _id, id_temas and id_banca into hidden text views for the tapped row to read.
 * getColumnIndexOrThrow makes a cursor that lacks any of these four columns throw while binding.
 */
package direito.com.br.direitoadministrativo.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import direito.com.br.direitoadministrativo.R;

/**
 * One row a simulado: its start date, with its id, id_temas and id_banca in hidden fields that
 * the lists read on a tap.
 */
public class SimuladoAdapter extends CursorAdapter {

    public SimuladoAdapter(Context context, Cursor cursor) {
        // Flags 0 sets up neither auto-requery nor a content observer. The list changes only when
        // the cursor is swapped.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list view adds the row itself.
        return LayoutInflater.from(context).inflate(R.layout.item_simulado, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.txtDataInicio)).setText(context.getString(R.string.txt_iniciado_em,
                cursor.getString(cursor.getColumnIndexOrThrow("data_inicio"))));
        ((TextView) view.findViewById(R.id.hdnIdSim)).setText(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        ((TextView) view.findViewById(R.id.hdnIdTem)).setText(cursor.getString(cursor.getColumnIndexOrThrow("id_temas")));
        ((TextView) view.findViewById(R.id.hdnIdBanca)).setText(cursor.getString(cursor.getColumnIndexOrThrow("id_banca")));
    }
}
