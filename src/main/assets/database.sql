-- Schema and seed data of the app's database, run statement by statement on first use.
-- No semicolon may stand inside a comment or a text value.
CREATE TABLE temas (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    nome TEXT NOT NULL
);
CREATE TABLE bancas (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    nome TEXT NOT NULL
);
CREATE TABLE perguntas (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    id_tema INTEGER NOT NULL REFERENCES temas(_id),
    id_banca INTEGER NOT NULL REFERENCES bancas(_id),
    enunciado TEXT NOT NULL,
    alternativa_a TEXT NOT NULL,
    alternativa_b TEXT NOT NULL,
    alternativa_c TEXT NOT NULL,
    alternativa_d TEXT NOT NULL,
    resposta TEXT NOT NULL
);
-- id_temas holds the chosen tema ids, comma-separated, data_inicio is yyyy-MM-dd HH:mm:ss,
-- status_simulado is 0 while open and 1 once finished.
CREATE TABLE simulados (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    id_temas TEXT NOT NULL,
    id_banca INTEGER NOT NULL REFERENCES bancas(_id),
    data_inicio TEXT NOT NULL,
    status_simulado INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE respostas (
    id_simulado INTEGER NOT NULL REFERENCES simulados(_id),
    id_pergunta INTEGER NOT NULL REFERENCES perguntas(_id),
    resposta TEXT NOT NULL,
    PRIMARY KEY (id_simulado, id_pergunta)
);

INSERT INTO temas (_id, nome) VALUES (1, 'Atos administrativos');
INSERT INTO temas (_id, nome) VALUES (2, 'Licitações e contratos');
INSERT INTO temas (_id, nome) VALUES (3, 'Agentes públicos');
INSERT INTO bancas (_id, nome) VALUES (1, 'CEBRASPE');
INSERT INTO bancas (_id, nome) VALUES (2, 'FCC');

INSERT INTO perguntas (id_tema, id_banca, enunciado, alternativa_a, alternativa_b, alternativa_c, alternativa_d, resposta) VALUES
(1, 1, 'Qual atributo permite que a Administração execute o ato por seus próprios meios, sem ordem judicial?', 'Presunção de legitimidade', 'Autoexecutoriedade', 'Tipicidade', 'Motivação', 'B'),
(1, 2, 'A revogação do ato administrativo se fundamenta em:', 'Conveniência e oportunidade', 'Ilegalidade do ato', 'Ordem judicial', 'Vício de forma', 'A'),
(2, 1, 'Qual destas é uma modalidade de licitação da Lei 14.133/2021?', 'Convite', 'Tomada de preços', 'Diálogo competitivo', 'Carta-convite', 'C'),
(2, 2, 'A contratação direta quando a competição é inviável chama-se:', 'Dispensa', 'Pregão', 'Concorrência', 'Inexigibilidade', 'D'),
(3, 1, 'O servidor nomeado para cargo efetivo em virtude de concurso adquire estabilidade após:', 'Três anos de efetivo exercício', 'Dois anos de efetivo exercício', 'Cinco anos de efetivo exercício', 'Um ano de efetivo exercício', 'A'),
(3, 2, 'A investidura em cargo público efetivo depende, em regra, de:', 'Indicação política', 'Eleição', 'Aprovação em concurso público', 'Contrato temporário', 'C');
