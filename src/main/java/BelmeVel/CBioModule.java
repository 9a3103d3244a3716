/*
 * Plugs a biotope-mapping module into a host container. The constructor takes the container, which
 * must also implement ISqlSet and ISecurity, and loads mod_bio.properties from the container's
 * code base. From that file it reads a notice base URL, a DbDescript flag and one entry per info
 * service. The host calls getMenu for an about item, onShowDetails or getInfoText with a feature's
 * info array to open or fill a detail dialog, and selectRectangle to read alpha data for a
 * selection. When DbDescript is set, selectRectangle then fetches titles from BIO_BESCHREIBUNG and
 * writes them into column 11 of the result rows. Each per-service entry is split on ';': tag 0
 * names the database connection, and tag 1 names the notice file that GetBioNotice appends to
 * NoticeUrl and downloads.
 */
package BelmeVel;

import RIS_View.CRect;
import RIS_View.IExternModule;
import RIS_View.IModuleContainer;
import RIS_View.ISecurity;
import RIS_View.ModFeatureInfo;

import SqlSet.ISqlSet;
import SqlSet.SetBox;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.text.Document;

//##########################################################################
//	class CBioModule
//==========================================================================
public class CBioModule implements IExternModule {

    //-------------------------------------------------------
    //	members
    //-------------------------------------------------------

    private ISqlSet Sql = null;

    /**
     * The same object as Mod, cast to ISecurity; it is read only by HasRightSperr.
     */
    private ISecurity Sec = null;

    /**
     * The host container passed to the constructor; the UI scaler, top-level frame, diag mode, tag
     * splitting and alpha data reading are all reached through it.
     */
    private IModuleContainer Mod = null;

    /**
     * Stays null when the properties file cannot be opened; its keys are service names plus
     * NoticeUrl and DbDescript.
     */
    private Properties BioProps = null;

    /**
     * Screen offset in pixels for the next detail dialog; onShowDetails raises it by 20 each time
     * and wraps it, so successive dialogs cascade diagonally.
     */
    private int DlgOfs = 0;

    /**
     * Base location for notice files; it stays empty unless the properties set it, and
     * GetBioNotice will not build an address while it is empty.
     */
    private String NoticeUrl = "";

    /**
     * True only when the property equals TRUE in any letter case; it turns on the title lookup
     * after selectRectangle.
     */
    private boolean DbDescript = false;

    //-------------------------------------------------------
    //	constants
    //-------------------------------------------------------

    public static final String BioVersion = "Version 3.3";

    /**
     * The name of the user right that HasRightSperr passes unchanged to the security interface.
     */
    public static final String SperrRight = "Anzeige gesperrter BioArten";

    // ###############################################
    // ###  class implementation
    // ###############################################

    //-------------------------------------------------------
    //	constructor
    //-------------------------------------------------------
    public CBioModule(IModuleContainer mod) {
        InputStream InStream;
        String Property;

        try {
            Mod = mod;
            // The container must implement ISqlSet and ISecurity as well; if a cast fails, the
            // exception is printed by the catch below and the remaining fields keep their
            // defaults.
            Sql = (ISqlSet) Mod;
            Sec = (ISecurity) Mod;

            // UrlStream returns null instead of throwing when the file is missing, so a missing
            // file only logs a line and leaves every setting at its default.
            if ((InStream = UrlStream(Mod.getCodeBase() + "mod_bio.properties")) == null)
                System.out.println("CBioModule: Resource File 'mod_bio' not found.");
            else {
                BioProps = new Properties();
                BioProps.load(InStream);

                if ((Property = BioProps.getProperty("NoticeUrl")) != null)
                    NoticeUrl = Property;
                // Any other value, for example 'yes' or '1', leaves DbDescript false.
                if ((Property = BioProps.getProperty("DbDescript")) != null)
                    if (Property.compareToIgnoreCase("TRUE") == 0)
                        DbDescript = true;

                InStream.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the try block whether or not loading succeeded, so the log shows the defaults
        // when the file was absent.
        System.out.println("CBioModule " + (Mod.isDiagMode() ? "[diag] " : "") + "NoticeUrl = '" + NoticeUrl
                + "' DbDescript = " + DbDescript);
    }

    //-------------------------------------------------------
    //	getModuleID
    //-------------------------------------------------------
    public String getModuleID() {
        // Constant identifier that this module reports to the host.
        return "RisBio";
    }

    //-------------------------------------------------------
    //	enableModule
    //-------------------------------------------------------
    public void enableModule(boolean enable) {
    }

    //-------------------------------------------------------
    //	onInitialUpdate
    //-------------------------------------------------------
    public void onInitialUpdate() {
    }

    //-------------------------------------------------------
    //	getMenu
    //-------------------------------------------------------
    public JMenu getMenu() {
        JMenu BioMenu = null;
        JMenuItem AboutItem = null;
        ImageIcon ItemIcon = null;

        try {
            // The icon is loaded from the class path next to this class; a missing resource makes
            // getResource return null, the ImageIcon constructor then throws, and the catch
            // returns no menu.
            ItemIcon = new ImageIcon(CBioModule.class.getResource("res_bio.gif"));

            AboutItem = new JMenuItem("Info über Bio-Modul...", ItemIcon);
            AboutItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    CBioModule.this.ActionAbout(e);
                }
            });

            BioMenu = new JMenu("Biotopkartierung");
            BioMenu.add(AboutItem);
            // The whole menu, including the about item, is scaled through the host's UI scaler
            // before it is returned.
            Mod.getUIScaler().ScaleMenu(BioMenu);
        } catch (Exception ex) {
            // On any failure the host receives null rather than a partly built menu.
            BioMenu = null;
            ex.printStackTrace();
        }

        return BioMenu;
    }

    //-------------------------------------------------------
    //	onShowDetails
    //-------------------------------------------------------
    public Window onShowDetails(Object[] ModulInfo) {
        CDlgBiotop DlgBio;
        // Cleared only once a dialog has been shown, so an exception or an empty id both lead to
        // the error message below.
        boolean NoAlphaID = true;
        Window Result = null;

        try {
            // ModulInfo layout used here: index 0 holds a nested array whose first element is the
            // alpha id, index 3 holds the info service name, and index 10 holds the biotope id. An
            // array that is too short throws and ends in the error message.
            Object[] BioInfo = (Object[]) ModulInfo[0];
            String InfoSvc = ModulInfo[3].toString();
            String BioID = ModulInfo[10].toString();

            if (BioInfo[0] != null && BioID != null)
                if (BioInfo[0].toString().length() > 0) {
                    DlgBio = new CDlgBiotop(this, "Biotop Detail", BioID, InfoSvc);
                    DlgBio.setLocation(DlgOfs, DlgOfs);
                    DlgBio.setVisible(true);
                    Result = DlgBio;
                    NoAlphaID = false;

                    // Diff for Next Dialog
                    DlgOfs += 20;
                    // Offsets run 0, 20, … 320, and the step from 320 to 340 resets to 0, which
                    // gives 17 distinct positions before they repeat.
                    if (DlgOfs > 320)
                        DlgOfs = 0;
                }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // No Data
        if (NoAlphaID)
            MessageBox("Der Sachdatensatz zu diesem Biotop ist nicht auffindbar.", JOptionPane.ERROR_MESSAGE,
                    JOptionPane.DEFAULT_OPTION);

        // Null when no dialog was opened.
        return Result;
    }

    //-------------------------------------------------------
    //	getInfoText
    //-------------------------------------------------------
    public void getInfoText(Object[] ModulInfo, Document TextDoc) throws Exception {
        CDlgBiotop DlgBio;

        try {
            Object[] BioInfo = (Object[]) ModulInfo[0];
            String InfoSvc = ModulInfo[3].toString();
            String BioID = ModulInfo[10].toString();

            if (BioInfo[0] != null && BioID != null)
                if (BioInfo[0].toString().length() > 0) {
                    // Uses the same checks and ModulInfo layout as onShowDetails, but the dialog
                    // is built only to fill TextDoc and is never made visible.
                    DlgBio = new CDlgBiotop(this, "Biotop Detail", BioID, InfoSvc);
                    DlgBio.GetInfoText(TextDoc);

                }

        } catch (Throwable ex) {
            // Exceptions are printed and not rethrown despite the throws clause, so the caller is
            // not told that the document was not filled.
            ex.printStackTrace();
        }
    }

    //-------------------------------------------------------
    //	SupplyDescription
    //-------------------------------------------------------
    private void SupplyDescription(ModFeatureInfo FeatureInfo) {
        Object ObjName;
        String SqlSel;
        String InfoSrv;
        SetBox Result;
        String Key0;
        int row, len;

        StringBuffer PrjBuf;
        Hashtable IdTable;

        try {
            // No Result
            if (!(FeatureInfo.Result instanceof Object[][]))
                return;

            // Each row holds the object name in column 10 and receives its title in column 11.
            Object[][] Data = (Object[][]) FeatureInfo.Result;

            // Get all GeopID's
            IdTable = new Hashtable();
            // IdTable first removes duplicate base ids and later maps each id to its title; PrjBuf
            // collects the same ids as a quoted, comma-separated SQL list.
            PrjBuf = new StringBuffer();
            for (row = 0; row < Data.length; row++) {
                // Names of four characters or fewer are kept whole; a ten-character name keeps its
                // first six characters.
                ObjName = Data[row][10];

                // Remove Alpha ID
                if ((len = ObjName.toString().length()) > 4)
                    ObjName = ObjName.toString().substring(0, len - 4);

                // Not in List and put to List
                if (!IdTable.containsKey(ObjName)) {
                    IdTable.put(ObjName, "");
                    // A comma goes before every entry except the first, which gives a list such as
                    // 'A','B'.
                    if (PrjBuf.length() > 0)
                        PrjBuf.append(',');
                    PrjBuf.append('\'');
                    // Escape quotes inside the SQL literal
                    PrjBuf.append(ObjName.toString().replace("'", "''"));
                    PrjBuf.append('\'');

                }
            }

            // Select Object Names from DB
            if (PrjBuf.length() > 0) {
                SqlSel = null;
                InfoSrv = FeatureInfo.QueryService;
                Result = new SetBox();

                // Database types 1, 2 and 4 get the same statement; any other type leaves SqlSel
                // null, and the query is skipped.
                switch (GetSql().getDatabaseType(GetBioConnect(InfoSrv))) {
                    case 1:
                    case 4:
                        SqlSel = "Select BIOTOP, UEBERSCHRIFT from BIO_BESCHREIBUNG where BIOTOP in ("
                                + PrjBuf.toString() + ")";
                        break;
                    case 2:
                        SqlSel = "Select BIOTOP, UEBERSCHRIFT from BIO_BESCHREIBUNG where BIOTOP in ("
                                + PrjBuf.toString() + ")";
                        break;
                }

                if (Mod.isDiagMode())
                    System.out.println("CBioModule SupplyDescription: Conn = '" + GetBioConnect(InfoSrv) + "' Sql = '"
                            + SqlSel + "'");

                // Query Result
                if (SqlSel != null)
                    if (Sql.sqlSelect(GetBioConnect(InfoSrv), SqlSel, Result, null, true) == null) {
                        // A null return from sqlSelect is treated as success here. Result.Set rows
                        // carry BIOTOP in column 0 and UEBERSCHRIFT in column 1, and each fetched
                        // title overwrites the empty placeholder stored for its id during
                        // collection.
                        if (Result.Set != null && Result.Set.length > 0) {
                            // Add to Hash Table
                            for (row = 0; row < Result.Set.length; row++)
                                IdTable.put(Result.Set[row][0], Result.Set[row][1]);

                            if (Mod.isDiagMode()) {
                                Key0 = "";
                                if (IdTable.size() > 0)
                                    Key0 = IdTable.keys().nextElement().toString();
                                System.out.println("CBioModule SupplyDescription: " + IdTable.size()
                                        + " Sätze im Ergebnis (Key0=" + Key0 + ")");

                                // Traces the lookup for the first data row only, again dropping
                                // its last four characters before the table lookup.
                                Key0 = Data[0][10].toString();
                                if (Key0.length() > 4)
                                    System.out.println("\tDataKey0=" + Key0.substring(0, Key0.length() - 4) + " Val="
                                            + IdTable.get(Key0.substring(0, Key0.length() - 4)));

                            }

                            // A title is written only where the shortened id maps to a non-empty
                            // value; ids with no database row still map to the empty placeholder
                            // and keep their existing column 11.
                            for (row = 0; row < Data.length; row++)
                                if ((len = Data[row][10].toString().length()) > 4)
                                    if ((ObjName = IdTable.get(Data[row][10].toString().substring(0, len - 4))) != null)
                                        if (ObjName.toString().length() > 0)
                                            Data[row][11] = ObjName.toString();

                        } else
                            System.out.println("CBioModule SupplyDescription: Conn = '" + GetBioConnect(InfoSrv)
                                    + "' No Result for Sql = '" + SqlSel + "'");
                    }

            }
        } catch (Throwable ex) {
            // Any failure, including a row whose column 10 is null, is printed and leaves the rows
            // processed so far unchanged.
            ex.printStackTrace();
        }
    }

    //-------------------------------------------------------
    //	select External Features
    //-------------------------------------------------------
    public void selectRectangle(ModFeatureInfo FeatureInfo) {
        // The host reads the alpha data first; a non-null return is an error text that is shown to
        // the user and skips the title lookup.
        String Error;

        // Starte Externe Query
        if ((Error = Mod.ReadAlphaData(FeatureInfo)) == null) {

            // Get Object Names from DB
            if (DbDescript)
                SupplyDescription(FeatureInfo);
        } else
            MessageBox(Error, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }

    //-------------------------------------------------------
    //	getFilter
    //-------------------------------------------------------
    public String getFilter(int EventType, String GeoService, String Layers, CRect BBox) {
        // Contributes no filter: it returns an empty string for every event type, service and box.
        return "";
    }

    // ###############################################
    // ###  utilities
    // ###############################################

    //-------------------------------------------------------
    //	GetMod
    //-------------------------------------------------------
    public IModuleContainer GetMod() {
        return Mod;
    }

    //-------------------------------------------------------
    //	GetSql
    //-------------------------------------------------------
    public ISqlSet GetSql() {
        return Sql;
    }

    //-------------------------------------------------------
    //	GetBioConnect
    //-------------------------------------------------------
    public String GetBioConnect(String InfoSvc) {
        String SvcProp;

        // The service name is the property key; tag 0 of its ';'-separated value, as returned by
        // the container's getTag, is the connection name. An unknown service gives an empty
        // string.
        if ((SvcProp = BioProps.getProperty(InfoSvc)) != null)
            return Mod.getTag(0, SvcProp, ';');

        return "";
    }

    //-------------------------------------------------------
    //	HasRightSperr
    //-------------------------------------------------------
    protected boolean HasRightSperr() {
        // Passes the fixed right name to the host's security check and returns its verdict
        // unchanged.
        return Sec.CheckUserRight(SperrRight);
    }

    //-------------------------------------------------------
    //	GetBioNotice
    //-------------------------------------------------------
    public String GetBioNotice(String InfoSvc) {
        try {
            String SvcProp, FileName, Url;

            // Notice Filename
            if ((SvcProp = BioProps.getProperty(InfoSvc)) == null)
                return "";
            // Tag 1 of the service entry is the notice file name. An entry without it raises an
            // error, while an unknown service simply returns an empty string.
            if ((FileName = Mod.getTag(1, SvcProp, ';')).length() <= 0)
                throw new Exception("Notice Filename for '" + InfoSvc + "' not found.");

            // Notice Url
            if (NoticeUrl.length() <= 0)
                throw new Exception("Notice Url not found defined.");
            // Joins base and file with exactly one slash: base 'notes' and file 'a.txt' give
            // 'notes/a.txt', and base 'notes/' gives the same result.
            if ((Url = NoticeUrl).endsWith("/"))
                Url += FileName;
            else
                Url += ("/" + FileName);

            if (Mod.isDiagMode())
                System.out.println("GetBioNotice for " + Url);

            // Get File von Url
            URL Resource = new URL(Url);
            URLConnection Connection = Resource.openConnection();
            // Turns caching off so that each call fetches the current file.
            Connection.setUseCaches(false);
            // The \A delimiter makes next() return the whole stream as one string, decoded as
            // Cp1252; an empty file makes next() throw, which ends in the empty-string return
            // below.
            InputStream InStream = Connection.getInputStream();

            // Get String
            return new Scanner(InStream, "Cp1252").useDelimiter("\\A").next();

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // Reached after any error, whether in the properties, the address or the download.
        return "";
    }

    //-------------------------------------------------------
    //	MessageBox (Default)
    //-------------------------------------------------------
    public int MessageBox(String Msg) {
        // Shortcut that shows an information message with the default option set.
        return MessageBox(Msg, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }

    //-------------------------------------------------------
    //	MessageBox
    //-------------------------------------------------------
    public int MessageBox(String Msg, int MessageType, int OptionType) {
        Component Parent = null;

        // Without a container the dialog has no parent frame and is placed by Swing on its own.
        if (Mod != null)
            Parent = Mod.getToplevelFrame();
        JOptionPane.showMessageDialog(Parent, Msg, "Biotopkartierung", MessageType);

        // Always returns CLOSED_OPTION, because a message dialog offers the user no choice to
        // report.
        return JOptionPane.CLOSED_OPTION;
    }

    //-------------------------------------------------------
    //	UrlStream
    //-------------------------------------------------------
    public InputStream UrlStream(String Url) {
        InputStream Result = null;

        try {
            // Connect
            URL Resource = new URL(Url);
            URLConnection Connection = Resource.openConnection();
            Connection.setUseCaches(false);
            Result = Connection.getInputStream();

        } catch (MalformedURLException me) {
            me.printStackTrace();

        } catch (IOException ioe) {
            // A missing file is an expected case and is not traced, but other I/O errors are.
            if (!(ioe instanceof FileNotFoundException))
                ioe.printStackTrace();
        }

        // Every failure, including a missing file, is logged here and returns null, which callers
        // test for.
        if (Result == null)
            System.err.println("URL Verbindungs-Fehler: " + Url);

        // The caller owns the returned stream and must close it.
        return Result;
    }

    //-------------------------------------------------------
    //	ShowUrl
    //-------------------------------------------------------
    public void ShowUrl(String Url) {
        try {
            // Opens the address in the system browser; a malformed URI or a platform without
            // desktop support is only printed.
            Desktop.getDesktop().browse(new URI(Url));

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    // ###############################################
    // ###  event handlers
    // ###############################################
    //-------------------------------------------------------
    //	ActionAbout
    //-------------------------------------------------------
    public void ActionAbout(ActionEvent e) {
        // The dialog is modal, so setVisible blocks this menu action until the user closes it.
        CDlgAbout DlgAbout = new CDlgAbout(this, "Info über Bio-Modul");
        DlgAbout.setVisible(true);

    }

}// class
