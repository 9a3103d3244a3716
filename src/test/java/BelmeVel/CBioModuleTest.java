/*
 * Tests CBioModule by building a new CRisView host from Settings in each test, which loads the
 * module named in the settings and hands it back through the public Module field. The tests check
 * the connection names and notice text read from the module's settings resource, the console line
 * printed when that resource is missing, the menu and its About dialog, and the description column
 * that selection fills in. For the last two tests, the temporary directory serves as CodeBase,
 * either empty or holding a written mod_bio.properties.
 */
package BelmeVel;

import static BelmeVel.CTestBase.*;
import static org.junit.jupiter.api.Assertions.*;

import RIS_View.CRisView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//##########################################################################
//	class CBioModuleTest: loading, the About dialog and the selection
//==========================================================================
public class CBioModuleTest {

    /**
     * JUnit injects a new empty directory for each test method and deletes it afterwards, so a
     * file written by one test is never seen by another.
     */
    @TempDir
    Path Temp;

    @Test
    void LoadsSettingsFromCodeBase() throws Exception {
        // The cast holds only while the shipped settings name CBioModule as the module class.
        CBioModule Bio = (CBioModule) new CRisView(Settings("")).Module;

        assertEquals("bio", Bio.GetBioConnect("BIO"));
        assertEquals("bio_pg", Bio.GetBioConnect("BIO_PG"));
        // A key missing from the resource gives an empty string, not null.
        assertEquals("", Bio.GetBioConnect("OTHER"));
        // The expected text is decoded as Cp1252, so any umlaut in the notice would differ if the
        // module read the file with another charset.
        assertEquals(Files.readString(Path.of("src/main/config/bio_hinweise.txt"), Charset.forName("Cp1252")),
                Bio.GetBioNotice("BIO"));
    }

    @Test
    void SaysWhenSettingsFileIsMissing() throws Exception {
        Properties Settings = Settings("");
        // A CodeBase with no resource file in it makes the module's settings lookup fail.
        Settings.setProperty("CodeBase", Temp.toUri().toString());
        ByteArrayOutputStream Out = new ByteArrayOutputStream();
        PrintStream StdOut = System.out;

        // The finally block puts System.out back even if the constructor throws, so later tests
        // print to the console again.
        System.setOut(new PrintStream(Out, true));
        try {
            new CRisView(Settings);
        } finally {
            System.setOut(StdOut);
        }
        // Construction still succeeds, so a missing settings file is only reported on the console
        // and does not stop the module from loading.
        assertTrue(Out.toString().contains("CBioModule: Resource File 'mod_bio' not found."));
    }

    @Test
    void MenuOpensAboutDialog() throws Exception {
        JMenu Menu = new CRisView(Settings("")).getToplevelFrame().getJMenuBar().getMenu(0);

        assertEquals("Biotopkartierung", Menu.getText());
        assertEquals("Info über Bio-Modul...", Menu.getItem(0).getText());
        // invokeLater lets the test thread go on to find and close the dialog, while invokeAndWait
        // would wait for a click handler that may not return while the dialog is open.
        SwingUtilities.invokeLater(Menu.getItem(0)::doClick);

        JDialog About = Dialog("Info über Bio-Modul");
        assertTrue(Find(About, JLabel.class).stream().anyMatch(Label -> CBioModule.BioVersion.equals(Label.getText())));
        JButton Ok = Find(About, JButton.class).get(0);
        assertEquals("OK", Ok.getText());
        SwingUtilities.invokeAndWait(Ok::doClick);
        // A dialog that was only hidden would stay displayable, so false shows that OK disposed
        // it.
        assertFalse(About.isDisplayable());
    }

    @Test
    void SelectionGetsDescriptionsFromDatabase() throws Exception {
        // The host splits the IDs at commas with optional spaces around them.
        Object[][] Rows = new CRisView(Settings("")).Select("7934-0012-002, 7935-0003-001");

        assertEquals(2, Rows.length);
        // Column 11 is the description, which the host's Record leaves empty, so text here comes
        // from the database.
        assertEquals("Streuwiesen und Röhrichte am Nordufer des Weßlinger Sees", Rows[0][11]);
        assertEquals("Kalkmagerrasen an der Isarleite", Rows[1][11]);
    }

    @Test
    void EmptySelectionShowsHostError() throws Exception {
        CRisView Host = new CRisView(Settings(""));
        Object[][][] Rows = new Object[1][][];

        // The blank ID trims to an empty selection, and the host then reports this text to the
        // module.
        assertEquals("Keine Objekte ausgewählt.", Message(() -> Rows[0] = Host.Select(" ")));
        // A null result shows that the module returned no rows after the error.
        assertNull(Rows[0]);
    }

    @Test
    void SelectionWithoutDbDescriptKeepsDescriptions() throws Exception {
        Properties Settings = Settings("");
        // The written resource turns DbDescript off and defines only the BIO_PG connection.
        Files.writeString(Temp.resolve("mod_bio.properties"), "DbDescript=FALSE\nBIO_PG=bio_pg;bio_hinweise.txt\n");
        Settings.setProperty("CodeBase", Temp.toUri().toString());

        // The empty string is the value Record put in, kept because the module did not look the
        // description up.
        assertEquals("", new CRisView(Settings).Select("7935-0003-001")[0][11]);
    }

}// class
