/*
 * Tests the biotope detail dialog and the info text, each reached through a CRisView host on the
 * sample database. The dialog fills its fields and tabs after ShowDetails returns, so the tests
 * poll with Until and read the dialog's private members through Field. Column switches to a tab
 * and waits for that tab's read flag before it copies one table column. Calls that should show a
 * message box run through Message, which reads and closes the box and leaves the call's result in
 * a one-element array set inside the lambda.
 */
package BelmeVel;

import static BelmeVel.CTestBase.*;
import static org.junit.jupiter.api.Assertions.*;

import RIS_View.CRisView;
import RIS_View.CTableView;

import java.awt.Window;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

//##########################################################################
//	class CDlgBiotopTest: the detail dialog and the info text
//==========================================================================
public class CDlgBiotopTest {

    //-------------------------------------------------------
    //	Text: a field's text in the dialog
    //-------------------------------------------------------
    static String Text(CDlgBiotop Dlg, String Name) {
        // This throws ClassCastException if the named member is not a text component.
        return ((JTextComponent) Field(Dlg, Name)).getText();
    }

    //-------------------------------------------------------
    //	Column: selects the tab, waits for its read and gives a column of its table
    //-------------------------------------------------------
    static List<Object> Column(CDlgBiotop Dlg, int Tab, String Table, int Col) throws Exception {
        // The tab is selected on the event thread, which is how the dialog starts reading that
        // tab's data.
        SwingUtilities.invokeAndWait(() -> ((JTabbedPane) Field(Dlg, "TabbedPane")).setSelectedIndex(Tab));
        // TabRead holds one flag per tab index, and the wait fails after 10 s if that tab never
        // finishes reading.
        Until(() -> ((boolean[]) Field(Dlg, "TabRead"))[Tab]);

        CTableView View = (CTableView) Field(Dlg, Table);
        List<Object> Values = new ArrayList<Object>();
        // Values come in the table's row order, which the species test compares as an ordered
        // list.
        for (int row = 0; row < View.getRowCount(); row++)
            Values.add(View.getValueAt(row, Col));
        return Values;
    }

    @Test
    void DetailDialogReadsAllTabs() throws Exception {
        // SperrRight is the only right granted, which lets the dialog show locked species.
        CDlgBiotop Dlg = (CDlgBiotop) new CRisView(Settings(CBioModule.SperrRight)).ShowDetails("7934-0012-001");

        // The test waits until the total size has text before it reads any field of the general
        // tab.
        Until(() -> Text(Dlg, "totalSize").length() > 0);
        assertEquals(7, ((JTabbedPane) Field(Dlg, "TabbedPane")).getTabCount());
        assertEquals("7934-0012", Text(Dlg, "Biotop"));
        assertEquals("7934-0012-001", Text(Dlg, "TflNr"));
        assertEquals("12.06.2019", Text(Dlg, "Date"));
        assertEquals("21.08.2023", Text(Dlg, "Actu"));
        assertEquals("15400", Text(Dlg, "Size"));
        assertEquals("24000", Text(Dlg, "totalSize"));
        assertEquals("2", Text(Dlg, "TflAnz"));
        // The districts come comma-separated in no fixed order, so they are compared as sets.
        assertEquals(Set.of("Fürstenfeldbruck", "Starnberg"), Set.of(Text(Dlg, "Lkr").split(",")));
        assertEquals("80 % der Fläche", Text(Dlg, "NatSchG_ges"));
        assertEquals("Ja", Text(Dlg, "Law"));
        assertEquals("Ja", Text(Dlg, "TflSharp"));
        assertEquals("Streuwiesen und Röhrichte am Nordufer des Weßlinger Sees", Text(Dlg, "Nota"));
        assertEquals("Einschürige Streuwiesenmahd ab September.", Text(Dlg, "Nutz"));

        // Types of the sub-area and of the whole biotope, not of the other sub-area
        assertEquals(Set.of("Initiale Gebüsche und Gehölze", "Pfeifengraswiesen", "Großröhrichte"),
                Set.copyOf(Column(Dlg, 2, "BiotTable", 2)));
        // Column 4 of the second row holds the Boolean TRUE, not its text.
        assertEquals(Boolean.TRUE, Column(Dlg, 2, "BiotTable", 4).get(1));

        // The locked species is shown with the right
        assertEquals(List.of("Crex crex", "Gentiana pneumonanthe", "Iris sibirica", "Maculinea nausithous"),
                Column(Dlg, 3, "SpecTable", 3));

        // Tab 6 is the last of the seven tabs, and the notice is filled only after that tab is
        // selected.
        SwingUtilities.invokeAndWait(() -> ((JTabbedPane) Field(Dlg, "TabbedPane")).setSelectedIndex(6));
        Until(() -> Text(Dlg, "Notice").length() > 0);
        assertEquals(Files.readString(Path.of("src/main/config/bio_hinweise.txt"), Charset.forName("Cp1252")),
                Text(Dlg, "Notice"));
        // The dialog is disposed so it stays out of the window scans that Dialog does in later
        // tests.
        Dlg.dispose();
    }

    @Test
    void LockedSpeciesHiddenWithoutRight() throws Exception {
        // With no rights granted, Crex crex, the species seen only with SperrRight, is left out.
        CDlgBiotop Dlg = (CDlgBiotop) new CRisView(Settings("")).ShowDetails("7934-0012-001");

        assertEquals(List.of("Gentiana pneumonanthe", "Iris sibirica", "Maculinea nausithous"),
                Column(Dlg, 3, "SpecTable", 3));
        Dlg.dispose();
    }

    @Test
    void EmptyDataKeyGivesMessageAndNoDialog() throws Exception {
        CRisView Host = new CRisView(Settings(""));
        // The placeholder "none" makes assertNull fail if the call never finished, which tells a
        // null return apart from a call that never ended.
        Object[] Dlg = { "none" };

        // An empty ID gives the data key an empty string as its only element.
        assertEquals("Der Sachdatensatz zu diesem Biotop ist nicht auffindbar.",
                Message(() -> Dlg[0] = Host.ShowDetails("")));
        assertNull(Dlg[0]);
    }

    @Test
    void UnknownIdOpensDialogWithReadMessage() throws Exception {
        CRisView Host = new CRisView(Settings(""));

        // Not in the database, and without a dash
        for (String BioID : new String[] { "7934-0012-009", "7934" }) {
            // Each ID gets its own holder, so a dialog from the first pass cannot satisfy the
            // second.
            Window[] Dlg = new Window[1];
            assertEquals("Die Biotop-Nr. " + BioID + " (Allgemein)\nkonnte nicht gelesen werden.",
                    Message(() -> Dlg[0] = Host.ShowDetails(BioID)));
            // Even when the read fails, the dialog opens with all seven tabs.
            assertEquals(7, ((JTabbedPane) Field(Dlg[0], "TabbedPane")).getTabCount());
            Dlg[0].dispose();
        }
    }

    @Test
    void InfoTextCompactsTabs() throws Exception {
        // InfoText runs the module on the test thread and returns the filled document.
        Document Doc = new CRisView(Settings("")).InfoText("7935-0003-001");
        String Text = Doc.getText(0, Doc.getLength());

        // Lines end in CRLF, each field reads "name = value", and each section title stands alone
        // on its own line; for example, sub-area 7935-0003-001 belongs to biotope 7935-0003.
        assertTrue(Text.startsWith("Biotop\r\nBiotop = 7935-0003\r\nDatum = 03.05.2018\r\nAktualisierung = Nein\r\n"
                + "Gesamtfläche [m²] = 5200\r\nAnzahl Teilflächen = 1\r\n"), Text);
        assertTrue(Text.contains("\r\nTeilflächenschärfe = Nein\r\nLandkreis = München\r\n"), Text);
        assertTrue(Text.contains("Beschreibung\r\nKalkmagerrasen an der Hangkante der Isar"), Text);
        assertTrue(Text.contains("Biotoptypen\r\nBiotop\tTeilflächen-Nr.\tBiotoptyp\tCode\t"), Text);
        // Table rows use the same tab and CRLF layout as CTableView.GetClipText.
        assertTrue(Text.contains("\r\n7935-0003\t7935-0003-001\tMagerrasen, basenreich\tGT00BK\ttrue\tfalse\t"), Text);
        assertTrue(Text.contains("Arten\r\nBiotop\tTeilflächen-Nr.\tArten-Code\tArtname (latein)\tArtname (deutsch)\t"), Text);
        // The empty second cell is a species row of the whole biotope, which has no sub-area
        // number.
        assertTrue(Text.contains("\r\n7935-0003\t\t12033\tPulsatilla vulgaris\tGewöhnliche Küchenschelle\t"), Text);
        assertTrue(Text.contains("Zusatz\r\n"), Text);
        assertTrue(Text.contains("\r\nNutzung = Schafbeweidung.\r\n"), Text);
    }

    @Test
    void InfoTextEndsWhenATableCannotBeRead() throws Exception {
        Properties Settings = Settings("");
        // A copy of the sample without the biotype table
        Path Db = Files.createTempFile("bio", ".db");
        // The shared sample URL loses its "jdbc:sqlite:" prefix to give the file to copy, so that
        // dropping a table leaves the database the other tests use unchanged.
        Files.copy(Path.of(Settings.getProperty("Connect.bio").substring("jdbc:sqlite:".length())), Db,
                StandardCopyOption.REPLACE_EXISTING);
        try (Connection Conn = DriverManager.getConnection("jdbc:sqlite:" + Db); Statement Sql = Conn.createStatement()) {
            // With the table gone, reading the biotype section fails.
            Sql.execute("DROP TABLE BIO_TYPEN");
        }
        // Only the host built here connects to the damaged copy.
        Settings.setProperty("Connect.bio", "jdbc:sqlite:" + Db);
        CRisView Host = new CRisView(Settings);
        Document[] Doc = new Document[1];

        assertEquals("Die Biotop-Nr. 7935-0003-001 (Biotoptypen)\nkonnte nicht gelesen werden.",
                Message(() -> Doc[0] = Host.InfoText("7935-0003-001")));
        // A non-null document shows that InfoText returned once the message box was closed.
        assertNotNull(Doc[0], "still waiting for the biotype table");
        String Text = Doc[0].getText(0, Doc[0].getLength());
        assertTrue(Text.startsWith("Biotop\r\nBiotop = 7935-0003\r\n") && Text.contains("Arten\r\n"), Text);
        // The general section and the species heading remain in the text, while the biotype
        // section is left out.
        assertFalse(Text.contains("Biotoptypen\r\n"), Text);
        Files.delete(Db);
    }

}// class
