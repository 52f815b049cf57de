// Stand-in for the image slider library's click listener (obfuscated name kept).
package com.denzcoskun.imageslider.f;

public interface a_2 {

    /** Called with the index of the slide that was tapped. */
    void a(int index);
}
