-- Stand-in for the biotope mapping data: a small made-up sample for src/main/config/bio_schema.sql.
-- Biotope 7934-0012 has two sub-areas and lies in two districts; 7935-0003 has one sub-area.
INSERT INTO GEO_LKR (CODE, NAME) VALUES
  (179, 'Fürstenfeldbruck'),
  (188, 'Starnberg'),
  (184, 'München');

INSERT INTO BIO_LANDKREISE (BIOTOP, LKRCODE) VALUES
  ('7934-0012', 179),
  ('7934-0012', 188),
  ('7935-0003', 184);

INSERT INTO BIO_KOPFDATEN (BIOTOP, ID, FLAECHE, NATSCHG_Ges, NATSCHG_p, NATSCHG_BS, TF_GENAU) VALUES
  ('7934-0012', '7934-0012-001', 15400, 80, 10, 0, -1),
  ('7934-0012', '7934-0012-002', 8600, 60, 0, 5, -1),
  ('7935-0003', '7935-0003-001', 5200, 100, 0, 0, 0);

INSERT INTO BIO_BESCHREIBUNG (BIOTOP, DATUM, AKTDATUM, NATURRAUM, BESCHREIBUNG, AKTTEXT, UEBERSCHRIFT, NUTZUNG, PFLEGE, BEEINTRAECHTIGUNG, SCHUTZVORSCHLAG, SchutzPar39) VALUES
  ('7934-0012', '2019-06-12', '2023-08-21', 'Ammer-Loisach-Hügelland',
   'Streuwiesen und Großseggenriede am Nordufer des Sees, durchsetzt mit Schilfröhricht und Hochstaudenfluren.',
   'Bei der Aktualisierung 2023 wurde die Verbuschung im Westteil neu erfasst.',
   'Streuwiesen und Röhrichte am Nordufer des Weßlinger Sees',
   'Einschürige Streuwiesenmahd ab September.',
   'Mahd fortführen, Gehölzaufwuchs entfernen.',
   'Verbuschung, Nährstoffeintrag aus angrenzendem Grünland.',
   'Ausweisung als geschützter Landschaftsbestandteil.', -1),
  ('7935-0003', '2018-05-03', NULL, 'Münchener Ebene',
   'Kalkmagerrasen an der Hangkante der Isar mit lückiger Vegetation.',
   NULL,
   'Kalkmagerrasen an der Isarleite',
   'Schafbeweidung.',
   'Beweidung fortführen.',
   'Trittschäden durch Freizeitnutzung.',
   'Keiner.', 0);

INSERT INTO BIO_TYPEN (BIOTOP, ID, BIOTOPTYP, CODE, NATSCHG, NATSCHG_P, NATSCHG_BS, VERALTET, ANTEIL, H, A, B, G) VALUES
  ('7934-0012', '7934-0012-001', 'Pfeifengraswiesen', 'GP00BK', -1, 0, 0, 'Nein', 70, 'B', 'A', 'B', 'B'),
  ('7934-0012', '7934-0012-001', 'Großröhrichte', 'GR00BK', -1, 0, 0, 'Nein', 20, 'B', 'B', 'B', 'B'),
  ('7934-0012', '7934-0012-002', 'Großseggenriede außerhalb der Verlandungszone', 'GG00BK', -1, 0, 0, 'Nein', 60, 'A', 'B', 'B', 'B'),
  ('7934-0012', NULL, 'Initiale Gebüsche und Gehölze', 'WI00BK', 0, 0, 0, 'Nein', 10, 'C', 'C', 'B', 'C'),
  ('7935-0003', '7935-0003-001', 'Magerrasen, basenreich', 'GT00BK', -1, 0, 0, 'Nein', 100, 'A', 'A', 'B', 'A');

INSERT INTO BIO_ARTEN (BIOTOP, ID, ARTCODE, ARTNAME1, ARTNAME2, UNSICHER, HAEUFIGKEIT, RLD, RLB, FFH2, FFH4, FFH5, JAHR, BEMERKUNG, ASP) VALUES
  ('7934-0012', '7934-0012-001', '10235', 'Iris sibirica', 'Sibirische Schwertlilie', 0, 'B', '3', '3', '', '', '', '2019', '', 0),
  ('7934-0012', '7934-0012-001', '10871', 'Gentiana pneumonanthe', 'Lungen-Enzian', -1, 'A', '3', '2', '', '', '', '2019', '', 0),
  ('7934-0012', '7934-0012-002', '11402', 'Carex elata', 'Steif-Segge', 0, 'C', '', '', '', '', '', '2019', '', 0),
  ('7934-0012', NULL, '30512', 'Maculinea nausithous', 'Dunkler Wiesenknopf-Ameisenbläuling', 0, 'A', 'V', 'V', 'N', 'N', '', '2019', '', 0),
  ('7934-0012', NULL, '40118', 'Crex crex', 'Wachtelkönig', 0, 'A', '2', '1', '', '', '', '2023', 'Brutrevier', -1),
  ('7935-0003', NULL, '12033', 'Pulsatilla vulgaris', 'Gewöhnliche Küchenschelle', 0, 'B', '3', '2', '', '', '', '2018', '', 0);
