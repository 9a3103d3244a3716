// Stand-in for RIS-View, the GIS viewer that loads this module (not public, not rebuilt): it does the
// host's part and no more. It is the module's container (IModuleContainer), its database layer
// (ISqlSet, through JDBC) and its rights check (ISecurity), all from the settings in ris_view.properties.
// Its frame stands in for the map: typed biotope IDs stand in for the clicked and selected features.
package RIS_View;

import SqlSet.ISqlSet;
import SqlSet.InfoBox;
import SqlSet.SetBox;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

//##########################################################################
//	class CRisView
//==========================================================================
public class CRisView implements IModuleContainer, ISqlSet, ISecurity {

    //-------------------------------------------------------
    //	members
    //-------------------------------------------------------
    private Properties Settings = null;

    private CUIScaler UIScaler = null;

    private JFrame Frame = null;

    private JTextField IdField = null;

    private JTextArea Output = null;

    private String[] Selection = new String[0];

    public IExternModule Module = null;

    // ###############################################
    // ###  class implementation
    // ###############################################

    //-------------------------------------------------------
    //	constructor: loads the module and builds the frame
    //-------------------------------------------------------
    public CRisView(Properties Settings) throws Exception {
        this.Settings = Settings;
        UIScaler = new CUIScaler(Double.parseDouble(Settings.getProperty("UIScale", "1.0")));
        Frame = new JFrame("RIS-View");
        Frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Load the Module
        Module = (IExternModule) Class.forName(Settings.getProperty("Module"))
                .getConstructor(IModuleContainer.class).newInstance(this);
        Module.enableModule(true);
        Module.onInitialUpdate();
        JMenuBar MenuBar = new JMenuBar();
        MenuBar.add(Module.getMenu());
        Frame.setJMenuBar(MenuBar);

        // Biotope IDs and Actions
        IdField = new JTextField("7934-0012-001", 30);
        Output = new JTextArea(20, 70);
        JPanel Top = new JPanel();
        Top.add(new JLabel("Biotop-ID(s):"));
        Top.add(IdField);
        AddButton(Top, "Details", e -> ShowDetails(getTag(0, IdField.getText(), ',').trim()));
        AddButton(Top, "Info", e -> new Thread(() -> InfoText(getTag(0, IdField.getText(), ',').trim())).start());
        AddButton(Top, "Auswahl", e -> Select(IdField.getText()));
        Frame.add(Top, BorderLayout.NORTH);
        Frame.add(new JScrollPane(Output), BorderLayout.CENTER);
        Frame.pack();
    }

    //-------------------------------------------------------
    //	AddButton
    //-------------------------------------------------------
    private void AddButton(JPanel Panel, String Text, ActionListener Action) {
        JButton Button = new JButton(Text);
        Button.addActionListener(Action);
        Panel.add(Button);
    }

    //-------------------------------------------------------
    //	Record: a feature's row as the module reads it
    //-------------------------------------------------------
    public Object[] Record(String BioID) {
        Object[] Row = new Object[12];

        Row[0] = new Object[] { BioID }; // data key, empty without a data record
        Row[3] = Settings.getProperty("InfoService");
        Row[10] = BioID;
        Row[11] = "";
        return Row;
    }

    //-------------------------------------------------------
    //	ShowDetails: the user clicked a biotope
    //-------------------------------------------------------
    public Window ShowDetails(String BioID) {
        return Module.onShowDetails(Record(BioID));
    }

    //-------------------------------------------------------
    //	InfoText: a biotope's info text into the frame's document
    //-------------------------------------------------------
    public Document InfoText(String BioID) {
        Document TextDoc = new PlainDocument();

        try {
            Module.getInfoText(Record(BioID), TextDoc);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SwingUtilities.invokeLater(() -> Output.setDocument(TextDoc));
        return TextDoc;
    }

    //-------------------------------------------------------
    //	Select: the user selected the features with these IDs
    //-------------------------------------------------------
    public Object[][] Select(String BioIDs) {
        ModFeatureInfo FeatureInfo = new ModFeatureInfo();
        StringBuilder Text = new StringBuilder();

        Selection = BioIDs.trim().isEmpty() ? new String[0] : BioIDs.trim().split("\\s*,\\s*");
        FeatureInfo.QueryService = Settings.getProperty("QueryService");
        Module.selectRectangle(FeatureInfo);

        if (FeatureInfo.Result != null)
            for (Object[] Row : FeatureInfo.Result)
                Text.append(Row[10] + "\t" + Row[11] + "\n");
        Output.setText(Text.toString());
        return FeatureInfo.Result;
    }

    // ###############################################
    // ###  IModuleContainer
    // ###############################################

    public String getCodeBase() {
        return Settings.getProperty("CodeBase");
    }

    public boolean isDiagMode() {
        return Boolean.parseBoolean(Settings.getProperty("DiagMode"));
    }

    public CUIScaler getUIScaler() {
        return UIScaler;
    }

    public JFrame getToplevelFrame() {
        return Frame;
    }

    public String ReadAlphaData(ModFeatureInfo FeatureInfo) {
        if (Selection.length == 0)
            return "Keine Objekte ausgewählt.";

        FeatureInfo.Result = new Object[Selection.length][];
        for (int row = 0; row < Selection.length; row++)
            FeatureInfo.Result[row] = Record(Selection[row]);
        return null;
    }

    public String getTag(int Idx, String Text, char Sep) {
        String[] Tags = Text.split(java.util.regex.Pattern.quote(String.valueOf(Sep)), -1);

        return (Idx < Tags.length) ? Tags[Idx] : "";
    }

    // ###############################################
    // ###  ISqlSet
    // ###############################################

    public String sqlSelect(String Connect, String Select, SetBox Result, InfoBox Info, boolean Flag) {
        ArrayList<Object[]> Rows = new ArrayList<Object[]>();

        try (Connection Conn = DriverManager.getConnection(Settings.getProperty("Connect." + Connect));
                ResultSet Set = Conn.createStatement().executeQuery(Select)) {
            ResultSetMetaData Meta = Set.getMetaData();
            String[] Names = new String[Meta.getColumnCount()];

            for (int col = 0; col < Names.length; col++)
                Names[col] = Meta.getColumnLabel(col + 1);
            while (Set.next()) {
                Object[] Row = new Object[Names.length];
                for (int col = 0; col < Names.length; col++)
                    Row[col] = Set.getObject(col + 1);
                Rows.add(Row);
            }
            Result.Set = Rows.toArray(new Object[0][]);
            if (Info != null)
                Info.Info = new String[][] { Names };
            return null;

        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

    public int getDatabaseType(String Connect) {
        return Integer.parseInt(Settings.getProperty("Type." + Connect, "0"));
    }

    public String getGermanDate(Object Date) {
        if (Date == null)
            return "";
        if (Date instanceof java.util.Date)
            return new SimpleDateFormat("dd.MM.yyyy").format((java.util.Date) Date);

        String Text = Date.toString(); // ISO "yyyy-MM-dd..."
        return Text.substring(8, 10) + "." + Text.substring(5, 7) + "." + Text.substring(0, 4);
    }

    // ###############################################
    // ###  ISecurity
    // ###############################################

    public boolean CheckUserRight(String Right) {
        return Arrays.asList(Settings.getProperty("Rights", "").split("\\s*,\\s*")).contains(Right);
    }

    //-------------------------------------------------------
    //	main: [settings file, default stubs/ris_view.properties]
    //-------------------------------------------------------
    public static void main(String[] args) throws Exception {
        Properties Settings = new Properties();

        // Fonts as on the Windows desktop that the module's dialogs are laid out for
        System.setProperty("swing.plaf.metal.controlFont", "Dialog-11");
        System.setProperty("swing.plaf.metal.userFont", "Dialog-11");
        try (InputStream In = new FileInputStream(args.length > 0 ? args[0] : "stubs/ris_view.properties")) {
            Settings.load(In);
        }
        new CRisView(Settings).Frame.setVisible(true);
    }

}// class
