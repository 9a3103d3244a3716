/*
 * Holds static helpers that the tests import. Settings gives each test new host settings whose
 * connection points at one SQLite sample database, built on first use and shared for the rest of
 * the run. Until polls a condition for at most 10 s, and Dialog uses it to wait for a showing
 * dialog by title. Message runs a call on a second thread, then waits for the module's box, reads
 * it and closes it. Find walks a component tree, and Field reads a member of any object by
 * reflection.
 */
package BelmeVel;

import RIS_View.CRisView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

//##########################################################################
//	class CTestBase: the host stand-in on the sample data, and the dialogs that the module opens
//==========================================================================
public class CTestBase {

    /**
     * The URL is cached so the schema and sample data load only once per JVM; every later caller
     * shares this file, so tests that change data must work on a copy.
     */
    private static String SampleUrl = null;

    //-------------------------------------------------------
    //	Settings: the shipped host settings, with these rights and the SQLite
    //	connection on a new database made from the shipped schema and the sample data
    //-------------------------------------------------------
    static Properties Settings(String Rights) throws Exception {
        Properties Settings = new Properties();

        // A new Properties object for each call keeps one test's setProperty calls away from the
        // others.
        try (InputStream In = new FileInputStream("stubs/ris_view.properties")) {
            Settings.load(In);
        }
        if (SampleUrl == null) {
            File Db = File.createTempFile("bio", ".db");
            // The database file is removed only when the JVM exits.
            Db.deleteOnExit();
            SampleUrl = "jdbc:sqlite:" + Db.getPath();
            try (Connection Conn = DriverManager.getConnection(SampleUrl); Statement Sql = Conn.createStatement()) {
                // Each file is split at a semicolon followed by optional whitespace and a newline,
                // so "CREATE TABLE A (x);\nINSERT INTO A VALUES (1);\n" gives two commands, and
                // split drops the empty piece after the last newline.
                for (String Name : new String[] { "src/main/config/bio_schema.sql", "stubs/bio_sample.sql" })
                    for (String Command : Files.readString(Path.of(Name)).split(";\\s*\n"))
                        Sql.execute(Command);
            }
        }
        // Both values override what the properties file holds for the connection and the rights.
        Settings.setProperty("Connect.bio", SampleUrl);
        Settings.setProperty("Rights", Rights);
        return Settings;
    }

    //-------------------------------------------------------
    //	Until: waits for Done, at most 10 s
    //-------------------------------------------------------
    static void Until(BooleanSupplier Done) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s limit, and the check after the loop still passes a
        // condition met during the last sleep.
        for (int i = 0; i < 200 && !Done.getAsBoolean(); i++)
            Thread.sleep(50);
        if (!Done.getAsBoolean())
            throw new AssertionError("timed out");
    }

    //-------------------------------------------------------
    //	Dialog: the showing dialog with this title
    //-------------------------------------------------------
    static JDialog Dialog(String Title) throws InterruptedException {
        JDialog[] Found = new JDialog[1];

        Until(() -> {
            // Hidden and disposed dialogs fail isShowing, and if several dialogs match, the last
            // one listed wins.
            for (Window Win : Window.getWindows())
                if (Win instanceof JDialog && Win.isShowing() && Title.equals(((JDialog) Win).getTitle()))
                    Found[0] = (JDialog) Win;
            return Found[0] != null;
        });
        return Found[0];
    }

    //-------------------------------------------------------
    //	Message: runs Call, gives the text of the module's message box and closes it
    //-------------------------------------------------------
    static String Message(Runnable Call) throws Exception {
        // The call runs on its own thread so that a message box which blocks its caller does not
        // hold the test thread.
        Thread Caller = new Thread(Call);
        Caller.start();

        // The module's boxes carry this title, and the wait fails with "timed out" if no box shows
        // within 10 s.
        JDialog Box = Dialog("Biotopkartierung");
        String Text = Find(Box, JOptionPane.class).get(0).getMessage().toString();
        // Disposing the box on the event thread lets the blocked call go on.
        SwingUtilities.invokeAndWait(Box::dispose);
        // The join waits at most 10 s and does not fail on its own; callers check the results the
        // call left behind.
        Caller.join(10000);
        return Text;
    }

    //-------------------------------------------------------
    //	Find: the components of a type in Parent
    //-------------------------------------------------------
    static <T> List<T> Find(Container Parent, Class<T> Type) {
        List<T> Result = new ArrayList<T>();

        // The walk visits each parent before its children, so get(0) gives the first match in that
        // order.
        for (Component Child : Parent.getComponents()) {
            if (Type.isInstance(Child))
                Result.add(Type.cast(Child));
            if (Child instanceof Container)
                Result.addAll(Find((Container) Child, Type));
        }
        return Result;
    }

    //-------------------------------------------------------
    //	Field: a member of the module's dialog
    //-------------------------------------------------------
    static Object Field(Object Dlg, String Name) {
        try {
            // getDeclaredField finds only fields declared on the object's own runtime class, not
            // inherited ones.
            java.lang.reflect.Field Member = Dlg.getClass().getDeclaredField(Name);
            Member.setAccessible(true);
            return Member.get(Dlg);
        } catch (ReflectiveOperationException ex) {
            // Wrapping the reflection error in an AssertionError makes a wrong field name fail the
            // test.
            throw new AssertionError(ex);
        }
    }

}// class
