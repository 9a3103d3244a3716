/*
 * Shows one biotope record in a non-modal dialog with seven tabs, whose text fields are all
 * read-only, and fills each tab from the database on background threads the first time it is
 * needed. Selecting a tab calls CheckTab, which starts at most one read thread per kind of read.
 * One general read fills tabs 0, 1, 4 and 5 together, while biotope types, species and notices
 * each have a read of their own. Each read sets its TabRead flags when it succeeds and clears its
 * thread field through ResetThread, which restores the cursor once no read is left. GetInfoText
 * polls these flags and thread fields and gathers the filled tabs as plain text into a Document.
 */
package BelmeVel;

import RIS_View.CTableView;

import SqlSet.ISqlSet;
import SqlSet.InfoBox;
import SqlSet.SetBox;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.text.Document;

/**
 * Build it with the four-argument constructor, which creates the GUI and at once starts the read
 * for tab 0. The read methods run on separate threads. They share state with the GUI side through
 * the TabRead flags, the four thread fields, the MainPanel cursor and the widgets' text.
 */
public class CDlgBiotop extends JDialog
{
  /**
   * Supplies the module (SQL access, connections, rights, notice text, message boxes), the UI
   * scaler, packing and the close status. It stays null when the no-argument constructor is used.
   */
  protected CDialogExtender DlgExt = null;           //Help class

  protected JPanel     MainPanel = null;             //Contains all

  //Tab Pages
  protected JTabbedPane   TabbedPane = null;         //Main tab collection
  /**
   * These tab indexes match the addTab order in jbInit and the case labels in CheckTab. Tab 6 is
   * NoticePane itself, added without a panel.
   */
  protected JPanel GeneralPanel = null;              //Tab 0
  protected JPanel DescritPanel = null;              //Tab 1
  protected JPanel BiotypePanel = null;              //Tab 2
  protected JPanel SpeciesPanel = null;              //Tab 3
  protected JPanel AuxiliaPanel = null;              //Tab 4
  protected JPanel ActualiPanel = null;              //Tab 5

  //GeneralPanel
  private JPanel NamePanel = null;                    //Contains the top row info
  /**
   * Holds the district and natural-area labels and fields. It sits below NamePanel on tab 0.
   */
  private JPanel AreaPanel = null;
  private JPanel NotaPanel = null;                    //Bezeichnung
  /**
   * Receives the description label and pane first, but DescritPanel takes both over later in
   * jbInit.
   */
  private JPanel DescPanel = null;
  /**
   * Wraps BiotPane inside tab 2. There a note label sits above it and a hint label below it.
   */
  private JPanel BiotPanel = null;                    //BiotypePanel show Biotope
  private JPanel SpecPanel = null;                    //SpeciesPanel some Species
  /**
   * Scroll panes for the four text areas of tab 4. Each has a fixed preferred size of 300x83.
   */
  private JScrollPane NutzPane = null;
  private JScrollPane PflegePane  = null;
  private JScrollPane AbzugPane = null;
  private JScrollPane SchutzPane = null;
  private JScrollPane DescPane = null;
  private JScrollPane NotaPane = null;
  private JScrollPane ActualPane   = null;
  private JScrollPane BiotPane = null;
  private JScrollPane SpecPane = null;
  private JScrollPane NoticePane = null;

  /**
   * Built in jbInit as an anonymous subclass that adds header tooltips per column. ReadBiotypeTab
   * replaces its model once the query has run.
   */
  private CTableView BiotTable = null;               //Tab 2
  private CTableView SpecTable = null;               //Tab 3
  /**
   * Labels of tab 0. Some of their texts are reused as table headers and in Tab0Text, so changing
   * a label changes those too.
   */
  private JLabel lblBiotop = null;             //Tab 0, column Header
  private JLabel lblTflNr = null;
  private JLabel lblTflAnz = null;
  private JLabel lblDate = null;
  private JLabel lblTotalSize = null;
  private JLabel lblSize = null;
  private JLabel lblLaw = null;
  private JLabel lblNatSchG = null;
  private JLabel lblNatSchG_p = null;
  private JLabel lblNatSchG_b = null;
  private JLabel lblSharp = null;
  private JLabel lblNota = null;
  private JLabel lblDesc = null;
  private JLabel lblActu = null;
  private JLabel lblLkr = null;
  private JLabel lblNat = null;
  private JLabel lblFfh = null;
  private JLabel lblSpa = null;
  private JLabel lblNutz = null;
  private JLabel lblPflege = null;
  private JLabel lblAbzug = null;
  private JLabel lblSchutz = null;
  private JLabel lblActual = null;
  /**
   * lblNote1 and lblNote2 stay empty unless the general read finds SubArea false. In that case
   * they explain this above the tables on tabs 2 and 3.
   */
  private JLabel lblNote1 = null;                     //sub area note
  private JLabel lblNote2 = null;
  /**
   * lblNotice1 to lblNotice4 point to the Hinweise tab. They sit on tabs 0, 4, 2 and 3 in that
   * order.
   */
  private JLabel lblNotice1 = null;                   //column explanation
  private JLabel lblNotice2 = null;                   //see text under panel
  private JLabel lblNotice3 = null;
  private JLabel lblNotice4 = null;

  /**
   * Read-only fields of tab 0, filled by ReadGeneralTab. Tab0Text reads them back for GetInfoText.
   */
  private JTextField Biotop = null;
  private JTextField TflNr = null;
  private JTextField TflAnz = null;
  private JTextField TflSharp = null;
  private JTextField Date = null;
  private JTextField Size = null;
  private JTextField totalSize = null;
  private JTextField Actu = null;
  private JTextField Law = null;
  private JTextField Lkr = null;
  private JTextField Nat = null;
  private JTextField Ffh = null;
  private JTextField Spa = null;
  private JTextField NatSchG_ges = null;
  private JTextField NatSchG_p = null;
  private JTextField NatSchG_bs = null;
  private JTextArea Nota = null;
  /**
   * Desc appears on tab 1 and Actual on tab 5. GetInfoText leaves out either one when its text is
   * empty.
   */
  private JTextArea Desc = null;
  private JTextArea Actual = null;
  private JTextArea Nutz = null;
  private JTextArea Pflege = null;
  private JTextArea Abzug = null;
  private JTextArea Schutz = null;

  /**
   * Filled on the event thread by ReadNoticeTab. It is the only component of tab 6.
   */
  private JTextArea Notice = null;                    //Notices

  private   int SchemaV = 0;

  /**
   * Unscaled base widths in pixels for the biotope-type columns. jbInit scales them once and
   * ReadBiotypeTab uses the scaled values. Column 2 has no base width because its width is
   * computed from the table.
   */
  private   int BioCol0 =  68;
  private   int BioCol1 =  90;
  private   int BioCol3 =  60;
  private   int BioCol4 =  50;

  /**
   * Base widths for the first five species columns, scaled once in jbInit. SpcCol1 serves both the
   * ID column and the species-code column.
   */
  private   int SpcCol0 =  68;
  private   int SpcCol1 =  90;
  private   int SpcCol2 = 170;

  /**
   * Number of tabs, taken after all addTab calls. CheckTab ignores any index at or above it.
   */
  private   int MaxTabs = 0;
  /**
   * Set by ReadGeneralTab from column 11 of the general query. It stays false when that column is
   * null.
   */
  private   boolean SubArea = false;

  /**
   * One flag per tab, set true by the read that filled it. A tab whose read failed keeps false, so
   * selecting it again starts a new read.
   */
  private   boolean TabRead[] = null;              //Read access flags
  private   ISqlSet SqlSet = null;                  //database
  /**
   * A non-null field means that read is running. CheckTab will not start it twice, and ResetThread
   * clears it when the read ends. GetInfoText takes all-null general, biotope-type and species
   * fields to mean there is nothing left to wait for.
   */
  private   CGenericReadThread GeneralRead  = null;  //Threads to read
  private   CGenericReadThread BiotypeRead  = null;
  private   CGenericReadThread SpeciesRead  = null;
  /**
   * Reader for the notice tab. GetInfoText does not wait for this one.
   */
  private CGenericReadThread NoticeRead = null;

  /**
   * Passed unchanged to GetBioConnect and GetBioNotice. The constructor keeps the empty default
   * when it is given null.
   */
  private   String InfoSvc = "";
  /**
   * Biotope key and full ID. Both are first cut from the constructor's BioID and later replaced by
   * the values the general read returns. The biotope-type and species queries filter by both.
   */
  private   String StrBiotop  = null;
  private   String StrBioID   = null;

  /**
   * Leaves DlgExt and every component null, so no GUI or read method can run on an instance built
   * this way.
   */
  public CDlgBiotop()
  {
  }

  /**
   * Builds the dialog for BioID and takes the part before the last '-' as StrBiotop. For example,
   * BioID "A-12-3" gives StrBiotop "A-12". The owner is the module's top-level frame.
   */
  public CDlgBiotop(CBioModule        ModBio
                   ,String            Title
                   ,String            BioID
                   ,String            InfoSvc)
  {
    // The false argument makes the dialog non-modal, so other windows stay usable while the tabs
    // load.
    super (ModBio.GetMod().getToplevelFrame(),Title,false);
    try
      {
        // DlgExt must exist before jbInit, which uses its scaler, module and DoPack.
        DlgExt = new CDialogExtender(ModBio,this,"res_bio.gif");
        // The same ISqlSet runs every query of the read methods.
        SqlSet = DlgExt.ModBio.GetSql();
        // Trimmed for the queries, while lastIndexOf and substring below work on the untrimmed
        // BioID.
        StrBioID = BioID.trim();
        // Without any '-', StrBiotop stays null and only an error line is printed. The general
        // read can still set it from the database.
        int last = BioID.lastIndexOf('-');
        if(last<0) System.err.println("Das AlphaFeld enthält keine Bio ID.");
        else StrBiotop = BioID.substring(0,last);
        if(InfoSvc!=null) this.InfoSvc = InfoSvc;
        // Builds all components and starts the read for tab 0.
        jbInit();
      }
    catch(Throwable ex)
      {
        // Any failure here, including a null BioID, is only printed. The dialog then stays without
        // its contents.
        ex.printStackTrace();
      }
  }

  //GUI setup
  void jbInit() throws Exception
  {
    // Initial size, set before DlgExt.DoPack runs once all tabs are added.
    this.setSize(new Dimension(690,370));
    // Scales the base column widths once. Calling jbInit a second time would scale them again.
    BioCol0 = DlgExt.UIScaler.ScaleInt(BioCol0);
    BioCol1 = DlgExt.UIScaler.ScaleInt(BioCol1);
    BioCol3 = DlgExt.UIScaler.ScaleInt(BioCol3);
    BioCol4 = DlgExt.UIScaler.ScaleInt(BioCol4);

    SpcCol0 = DlgExt.UIScaler.ScaleInt(SpcCol0);
    SpcCol1 = DlgExt.UIScaler.ScaleInt(SpcCol1);
    SpcCol2 = DlgExt.UIScaler.ScaleInt(SpcCol2);

  //Create new Objects
    TabbedPane = new JTabbedPane();
    // Every panel uses GridBagLayout, so the GridBagConstraints below decide each component's
    // cell, anchor and insets.
    GeneralPanel = new JPanel(new GridBagLayout());
    DescritPanel = new JPanel(new GridBagLayout());
    BiotypePanel = new JPanel(new GridBagLayout());
    SpeciesPanel = new JPanel(new GridBagLayout());
    AuxiliaPanel = new JPanel(new GridBagLayout());
    ActualiPanel = new JPanel(new GridBagLayout());

    NamePanel = new JPanel(new GridBagLayout());
    AreaPanel = new JPanel(new GridBagLayout());
    NotaPanel = new JPanel(new GridBagLayout());
    DescPanel = new JPanel(new GridBagLayout());
    BiotPanel = new JPanel(new GridBagLayout());
    SpecPanel = new JPanel(new GridBagLayout());

    lblBiotop = new JLabel("Biotop");
    lblBiotop.setForeground(Color.black);
    lblTflNr = new JLabel("Teilflächen-Nr.");
    lblTflNr.setForeground(Color.black);
    lblTflAnz = new JLabel("Anzahl Teilflächen");
    lblTflAnz.setForeground(Color.black);
    lblDate = new JLabel("Datum");
    lblDate.setForeground(Color.black);
    lblActu = new JLabel("Aktualisierung");
    lblActu.setForeground(Color.black);
    lblSize = new JLabel("Teilfläche [m²]");
    lblSize.setForeground(Color.black);
    lblTotalSize = new JLabel("Gesamtfläche [m²]");
    lblTotalSize.setForeground(Color.black);
    lblLaw = new JLabel("Schutz (§39, Art16)");
    lblLaw.setForeground(Color.black);
    lblLaw.setToolTipText("Schutz nach §39 Bundesnaturschutzgesetz / Art. 16 Bayerisches Naturschutzgesetz gegeben?");
    // The tooltips give the legal basis behind each label. The same label texts head table columns
    // 4 to 6 in ReadBiotypeTab, and Tab0Text uses them too.
    lblNatSchG = new JLabel("Schutz (§30, Art23)");
    lblNatSchG.setForeground(Color.black);
    lblNatSchG.setToolTipText("Flächenanteil mit Schutz nach §30 Bundesnaturschutzgesetz / Art. 23 Bayerisches Naturschutzgesetz");
    lblNatSchG_p = new JLabel("Pot. Schutz (§30, Art23)");
    lblNatSchG_p.setForeground(Color.black);
    lblNatSchG_p.setToolTipText("Flächenanteil mit möglicherweise Schutz nach §30 Bundesnaturschutzgesetz / Art. 23 Bayerisches Naturschutzgesetz");
    lblNatSchG_b = new JLabel("Schutz Streuobst");
    lblNatSchG_b.setForeground(Color.black);
    lblNatSchG_b.setToolTipText("Flächenanteil des Streuobstbestandes mit Schutz nach Art. 23 Bayerisches Naturschutzgesetz");

    lblSharp  = new JLabel("Tfl-scharf");
    lblSharp.setForeground(Color.black);
    lblSharp.setToolTipText("Anteil Schutz bezieht sich auf die einzelne Biotop-Teilfläche");
    lblLkr = new JLabel("Landkreis");
    lblLkr.setForeground(Color.black);
    lblNat = new JLabel("Naturraum");
    lblNat.setForeground(Color.black);
    lblNota = new JLabel("Bezeichnung");
    lblNota.setForeground(Color.black);
    lblDesc = new JLabel("Beschreibung");
    lblDesc.setForeground(Color.black);
    lblActual = new JLabel("Bemerkungen");
    lblActual.setForeground(Color.black);
    lblFfh = new JLabel("FFH Teilfläche");
    lblFfh.setForeground(Color.black);
    lblSpa = new JLabel("SPA Teilfläche");
    lblSpa.setForeground(Color.black);
    lblNutz = new JLabel("Nutzung");
    lblNutz.setForeground(Color.black);
    lblPflege = new JLabel("Pflege");
    lblPflege.setForeground(Color.black);
    lblAbzug = new JLabel("Beeinträchtigung");
    lblAbzug.setForeground(Color.black);
    lblSchutz = new JLabel("Schutzvorschlag");
    lblSchutz.setForeground(Color.black);
    lblNote1 = new JLabel("");
    lblNote1.setForeground(Color.black);
    lblNote2 = new JLabel("");
    lblNote2.setForeground(Color.black);
    // Shared hint text for the four notice labels. Only lblNotice4 gets an extra sentence, and
    // only when the user lacks HasRightSperr, which matches the ASP=0 filter in ReadSpeciesTab.
    String TextNote = "siehe Erläuterung im Register \"Hinweise\"";
    lblNotice1 = new JLabel(TextNote);
    lblNotice1.setForeground(Color.black);
    lblNotice2 = new JLabel(TextNote);
    lblNotice2.setForeground(Color.black);
    lblNotice3 = new JLabel(TextNote);
    lblNotice3.setForeground(Color.black);
    if(!DlgExt.ModBio.HasRightSperr()) TextNote += "; gesperrte Arten werden unterdrückt!";
    lblNotice4 = new JLabel(TextNote);
    lblNotice4.setForeground(Color.black);
    // All text fields are non-editable with a white background. Their preferred sizes fix the
    // widths in the grid.
    Biotop = new JTextField();
    Biotop.setEditable(false);
    Biotop.setBackground(Color.white);
    Biotop.setPreferredSize(new Dimension(75, 20));
    TflNr = new JTextField();
    TflNr.setEditable(false);
    TflNr.setBackground(Color.white);
    TflNr.setPreferredSize(new Dimension(96, 20));
    TflAnz = new JTextField();
    TflAnz.setEditable(false);
    TflAnz.setBackground(Color.white);
    TflAnz.setPreferredSize(new Dimension(120, 20));
    // Numeric and short values are centred, while names and IDs stay left-aligned.
    TflAnz.setHorizontalAlignment(SwingConstants.CENTER);
    Date = new JTextField();
    Date.setEditable(false);
    Date.setBackground(Color.white);
    Date.setPreferredSize(new Dimension(80, 20));
    Date.setHorizontalAlignment(SwingConstants.CENTER);
    Actu = new JTextField();
    Actu.setEditable(false);
    Actu.setBackground(Color.white);
    Actu.setPreferredSize(new Dimension(90, 20));
    Actu.setHorizontalAlignment(SwingConstants.CENTER);
    Size = new JTextField();
    Size.setEditable(false);
    Size.setBackground(Color.white);
    Size.setPreferredSize(new Dimension(110, 20));
    Size.setHorizontalAlignment(SwingConstants.CENTER);
    totalSize = new JTextField();
    totalSize.setEditable(false);
    totalSize.setBackground(Color.white);
    totalSize.setPreferredSize(new Dimension(110, 20));
    totalSize.setHorizontalAlignment(SwingConstants.CENTER);
    NatSchG_ges = new JTextField();
    NatSchG_ges.setEditable(false);
    NatSchG_ges.setBackground(Color.white);
    NatSchG_ges.setPreferredSize(new Dimension(110, 20));
    NatSchG_ges.setHorizontalAlignment(SwingConstants.CENTER);
    NatSchG_p = new JTextField();
    NatSchG_p.setEditable(false);
    NatSchG_p.setBackground(Color.white);
    NatSchG_p.setPreferredSize(new Dimension(120, 20));
    NatSchG_p.setHorizontalAlignment(SwingConstants.CENTER);
    NatSchG_bs = new JTextField();
    NatSchG_bs.setEditable(false);
    NatSchG_bs.setBackground(Color.white);
    NatSchG_bs.setPreferredSize(new Dimension(110, 20));
    NatSchG_bs.setHorizontalAlignment(SwingConstants.CENTER);
    TflSharp = new JTextField();
    TflSharp.setEditable(false);
    TflSharp.setBackground(Color.white);
    TflSharp.setPreferredSize(new Dimension(50, 20));
    TflSharp.setHorizontalAlignment(SwingConstants.CENTER);
    Law = new JTextField();
    Law.setEditable(false);
    Law.setBackground(Color.white);
    Law.setPreferredSize(new Dimension(104, 20));
    Law.setHorizontalAlignment(SwingConstants.CENTER);
    Lkr = new JTextField();
    Lkr.setEditable(false);
    Lkr.setBackground(Color.white);
    Lkr.setPreferredSize(new Dimension(270, 20));
    Nat = new JTextField();
    Nat.setEditable(false);
    Nat.setBackground(Color.white);
    Nat.setPreferredSize(new Dimension(362, 20));
    // Created with 8 rows by 49 columns, but the scroll pane's preferred size below decides the
    // visible area.
    Nota = new JTextArea(8,49);
    Nota.setEditable(false);
    Nota.setBackground(Color.white);
    Nota.setLineWrap(true);                                     //auto NL
    Nota.setWrapStyleWord(true);
    NotaPane = new JScrollPane(Nota);
    NotaPane.setPreferredSize(new Dimension(644, 83));
    Desc = new JTextArea(12,49);
    Desc.setEditable(false);
    Desc.setBackground(Color.white);
    Desc.setLineWrap(true);                                     //auto NL
    Desc.setWrapStyleWord(true);
    DescPane = new JScrollPane(Desc);
    DescPane.setPreferredSize(new Dimension(600, 195));
    Actual = new JTextArea(12,49);
    Actual.setEditable(false);
    Actual.setBackground(Color.white);
    Actual.setLineWrap(true);                                   //auto NL
    Actual.setWrapStyleWord(true);
    ActualPane = new JScrollPane(Actual);
    ActualPane.setPreferredSize(new Dimension(600,195));

    // FFH and SPA are 21 pixels high, unlike the 20 of tab 0's fields.
    Ffh = new JTextField();
    Ffh.setEditable(false);
    Ffh.setBackground(Color.white);
    Ffh.setPreferredSize(new Dimension(140, 21));
    Ffh.setHorizontalAlignment(SwingConstants.CENTER);

    Spa = new JTextField();
    Spa.setEditable(false);
    Spa.setBackground(Color.white);
    Spa.setPreferredSize(new Dimension(140, 21));
    Spa.setHorizontalAlignment(SwingConstants.CENTER);

    // These areas get no row or column count. Their scroll panes' preferred size of 300x83 sets
    // their size instead.
    Nutz = new JTextArea();
    Nutz.setEditable(false);
    Nutz.setBackground(Color.white);
    Nutz.setLineWrap(true);                                     //auto NL
    Nutz.setWrapStyleWord(true);

    Pflege = new JTextArea();
    Pflege.setEditable(false);
    Pflege.setBackground(Color.white);
    Pflege.setLineWrap(true);                                     //auto NL
    Pflege.setWrapStyleWord(true);

    Abzug = new JTextArea();
    Abzug.setEditable(false);
    Abzug.setBackground(Color.white);
    Abzug.setLineWrap(true);                                     //auto NL
    Abzug.setWrapStyleWord(true);

    Schutz = new JTextArea();
    Schutz.setEditable(false);
    Schutz.setBackground(Color.white);
    Schutz.setLineWrap(true);                                     //auto NL
    Schutz.setWrapStyleWord(true);

    Notice = new JTextArea();
    Notice.setEditable(false);
    Notice.setBackground(Color.white);
    Notice.setLineWrap(true);                                     //auto NL
    Notice.setWrapStyleWord(true);

    NutzPane = new JScrollPane(Nutz);
    NutzPane.setPreferredSize(new Dimension(300, 83));
    PflegePane = new JScrollPane(Pflege);
    PflegePane.setPreferredSize(new Dimension(300, 83));
    AbzugPane = new JScrollPane(Abzug);
    AbzugPane.setPreferredSize(new Dimension(300, 83));
    SchutzPane = new JScrollPane(Schutz);
    SchutzPane.setPreferredSize(new Dimension(300, 83));
    NoticePane = new JScrollPane(Notice);

    BiotTable = new CTableView(0,1)
    {
      // One tooltip per model column of the BIO_TYPEN query in ReadBiotypeTab: 13 entries for its
      // 13 selected columns, with no tooltip for the first four.
      protected String[] columnToolTips =
          {null,null,null,null,
           "Geschützt nach §30 Bundesnaturschutzgesetz / Art. 23 Bayerisches Naturschutzgesetz",
           "Möglicherweise geschützt nach §30 Bundesnaturschutzgesetz / Art. 23 Bayerisches Naturschutzgesetz",
           "Streuobst geschützt nach Art. 23 Bayerisches Naturschutzgesetz",
           "Biotoptyp ist veraltet und wird nicht mehr verwendet",
           "Prozentualer Anteil an der Gesamtfläche",
           "Bewertung Habitatstrukturen und -qualitäten (A=Gut, B=Mittel, C=Schlecht)",
           "Bewertung Arteninventar (A=Gut, B=Mittel, C=Schlecht)",
           "Bewertung Beeinträchtigungen (A=Gut, B=Mittel, C=Schlecht)",
           "Gesamtbewertung (A=Gut, B=Mittel, C=Schlecht)"};

      protected JTableHeader createDefaultTableHeader()
      {
        return new JTableHeader(columnModel)
        {
          public String getToolTipText(MouseEvent e)
          {
            java.awt.Point p = e.getPoint();
            // Maps the mouse x to a view column and then to its model index, so a tooltip stays
            // with its column even when columns are moved.
            int index = columnModel.getColumnIndexAtX(p.x);
            int realIndex = columnModel.getColumn(index).getModelIndex();
            return columnToolTips[realIndex];
          }
        };
      }
      public boolean equals(Object object)
      {
        return (object==this);
      }
    };
    // Preferred size 590x214 inside the 10-pixel margin of BiotPanel.
    BiotPane = new JScrollPane(BiotTable);
    BiotPane.setPreferredSize(new Dimension(590, 214));

    SpecTable = new CTableView(0,1)
    {
      // Tooltips by model index for the species columns: 15 entries, null where a column has none.
      // SELECT * in ReadSpeciesTab decides how many columns there are.
      protected String[] columnToolTips =
          {null,null,null,null,null,"Bestimmung unsicher",
           "Häufigkeit/Deckung (A=[1-5], B=[6-50], C=[>50])",
           "Rote Liste Deutschland", "Rote Liste Bayern",
           "FFH-Anhang 2 (N=Normalstatus, P=Prioritärart)",
           "FFH-Anhang 4 (N=Normalstatus, P=Prioritärart)",
           "FFH-Anhang 5 (N=Normalstatus, P=Prioritärart)",null,null,null};

      protected JTableHeader createDefaultTableHeader()
      {
        return new JTableHeader(columnModel)
        {
          public String getToolTipText(MouseEvent e)
          {
            java.awt.Point p = e.getPoint();
            int index = columnModel.getColumnIndexAtX(p.x);
            int realIndex = columnModel.getColumn(index).getModelIndex();
            return columnToolTips[realIndex];
          }
        };
      }
      public boolean equals(Object object)
      {
        return (object==this);
      }
    };
    // Same size as BiotPane, so tabs 2 and 3 look alike.
    SpecPane = new JScrollPane(SpecTable);
    SpecPane.setPreferredSize(new Dimension(590, 214));

  //JLabel Tab panels, 0
    //+++Start sub panels
    NamePanel.add(lblBiotop, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 1, 0, 0), 0, 0));
    // NamePanel is a grid of six columns and four rows. Labels sit in rows 0 and 2 with their
    // fields directly below in rows 1 and 3. The negative insets pull some labels and fields
    // toward each other.
    NamePanel.add(lblDate, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    NamePanel.add(lblActu, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 5), 0, 0));
    NamePanel.add(lblTotalSize, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 13, 0, 0), 0, 0));
    NamePanel.add(lblTflAnz, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 11, 0, 0), 0, 0));
    // The sub-area number starts the second label row, under the biotope label.
    NamePanel.add(lblTflNr, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 1, 0, 0), 0, 0));
    NamePanel.add(lblSize, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 6, 0, 0), 0, 0));
    NamePanel.add(lblLaw, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, -2), 0, 0));
    // Right insets of -12 and -10 let the long protection labels overlap their neighbour cells
    // instead of widening the grid.
    NamePanel.add(lblNatSchG, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, -12), 0, 0));
    NamePanel.add(lblNatSchG_p, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, -12), 0, 0));
    NamePanel.add(lblNatSchG_b, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, -10), 0, 0));
    NamePanel.add(lblSharp, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 6, 0, 2), 0, 0));
    NamePanel.add(Biotop, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    NamePanel.add(Date, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, -9, 0, 0), 0, 0));
    NamePanel.add(Actu, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 9, 0, 3), 0, 0));
    NamePanel.add(totalSize, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 9, 0, 0), 0, 0));
    NamePanel.add(TflAnz, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 11, 0, 0), 0, 0));
    NamePanel.add(TflNr, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    NamePanel.add(Law, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, -1, 0, 3), 0, 0));
    // Only Size fills its cell horizontally, so it stretches to the width of its column.
    NamePanel.add(Size, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 2), 0, 0));
    NamePanel.add(NatSchG_ges, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 9, 0, 0), 0, 0));
    NamePanel.add(NatSchG_p, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 11, 0, 1), 0, 0));
    NamePanel.add(NatSchG_bs, new GridBagConstraints(5, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 0, 2), 0, 0));
    NamePanel.add(TflSharp, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, -1, 0, 0), 0, 0));

    // AreaPanel puts the district and natural-area labels above their fields, and Nat spans three
    // columns.
    AreaPanel.add(lblLkr, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 1, 0, 0), 0, 0));
    AreaPanel.add(lblNat, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 13, 0, 0), 0, 0));
    AreaPanel.add(Lkr, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    AreaPanel.add(Nat, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));

    NotaPanel.add(lblNota, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 1, 0, 0), 0, 0));

    NotaPanel.add(NotaPane, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // DescPanel gets the description label and pane here, but DescritPanel adds the same two
    // components below. Swing keeps a component in one parent only, so both end up on tab 1 and
    // DescPanel stays empty.
    DescPanel.add(lblDesc, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 1, 0, 0), 0, 0));

    DescPanel.add(DescPane, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // Tab 4 grid: FFH and SPA fields in rows 0 and 1, then the Nutzung/Pflege and
    // Beeinträchtigung/Schutzvorschlag pairs side by side. Each left pane spans columns 0 to 2 and
    // each right pane sits in column 3.
    AuxiliaPanel.add(lblFfh, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 6, 0, 0), 0, 0));
    AuxiliaPanel.add(Ffh, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), 0, 0));
    AuxiliaPanel.add(lblSpa, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 24, 0, 0), 0, 0));
    AuxiliaPanel.add(Spa, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 5, 0, 20), 0, 0));

    AuxiliaPanel.add(lblNutz, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 6, 0, 0), 0, 0));

    AuxiliaPanel.add(NutzPane, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 20), 0, 0));

    AuxiliaPanel.add(lblPflege, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 1, 0, 0), 0, 0));

    AuxiliaPanel.add(PflegePane, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    AuxiliaPanel.add(lblAbzug, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 6, 0, 0), 0, 0));

    AuxiliaPanel.add(AbzugPane, new GridBagConstraints(0, 7, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 20), 0, 0));

    AuxiliaPanel.add(lblSchutz, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 1, 0, 0), 0, 0));

    AuxiliaPanel.add(SchutzPane, new GridBagConstraints(3, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // The hint label spans all four columns under the last pair.
    AuxiliaPanel.add(lblNotice2, new GridBagConstraints(0, 8, 4, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 6, 0, 0), 0, 0));

    // Tab 5 puts the remark label above the update text area.
    ActualiPanel.add(lblActual, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 0, 0));

    ActualiPanel.add(ActualPane, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    DescritPanel.add(lblDesc, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 0, 0));

    DescritPanel.add(DescPane, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // BiotPanel and SpecPanel only add a 10-pixel margin around the table scroll panes.
    BiotPanel.add(BiotPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));

    SpecPanel.add(SpecPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    //---End sub panels

    //Now setup GeneralPanel Tab 0
    GeneralPanel.add(NamePanel, new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
    // Tab 0 stacks the name grid, the area grid, the Bezeichnung area and the hint label in rows 0
    // to 3.
    GeneralPanel.add(AreaPanel, new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
    GeneralPanel.add(NotaPanel, new GridBagConstraints(0,2,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
    GeneralPanel.add(lblNotice1, new GridBagConstraints(0,3,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,1,0,0),0,0));

    //Now setup BiotypePanel Tab 2
    int GridyPos = 0;
    // GridyPos++ gives rows 0, 1 and 2 in add order: note, table, hint.
    BiotypePanel.add(lblNote1, new GridBagConstraints(0,GridyPos++,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,10,5,0),0,0));
    BiotypePanel.add(BiotPanel, new GridBagConstraints(0,GridyPos++,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
    BiotypePanel.add(lblNotice3, new GridBagConstraints(0,GridyPos++,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));

    //Now setup SpeciesPanel Tab 3
    GridyPos = 0;
    // Tab 3 uses the same three-row scheme as tab 2.
    SpeciesPanel.add(lblNote2, new GridBagConstraints(0,GridyPos++,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,10,5,0),0,0));
    SpeciesPanel.add(SpecPanel, new GridBagConstraints(0,GridyPos++,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
    SpeciesPanel.add(lblNotice4, new GridBagConstraints(0,GridyPos++,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));

    // MainPanel holds only the tabbed pane. The read methods and ResetThread switch its cursor
    // between wait and default.
    MainPanel = new JPanel();
    MainPanel.setLayout(new GridBagLayout());
    getContentPane().add(MainPanel);

    // Fixed preferred size of the tabbed pane inside the 690x370 dialog.
    TabbedPane.setPreferredSize(new Dimension(675,320));

    MainPanel.add(TabbedPane);

    // The addTab order fixes the tab indexes 0 to 6 that CheckTab, TabRead and the read methods
    // use. Inserting or moving a tab means changing all of them.
    TabbedPane.addTab("Biotop",GeneralPanel);
    TabbedPane.addTab("Beschreibung",DescritPanel);
    TabbedPane.addTab("Biotoptypen",BiotypePanel);
    TabbedPane.addTab("Artnachweise",SpeciesPanel);
    TabbedPane.addTab("Zusatz",AuxiliaPanel);
    TabbedPane.addTab("Aktualisierung",ActualiPanel);

    TabbedPane.addTab("Hinweise",NoticePane);

    DlgExt.DoPack();

  //Placeholder text until the tables are read
    BiotTable.SetColumnInfo(0, "Tabelle wird gelesen...", BiotTable.GetMaxViewWidth(0));
    // Until a read replaces its model, column 0 of each table shows a placeholder header saying
    // the table is being read.
    SpecTable.SetColumnInfo(0, "Tabelle wird gelesen...", SpecTable.GetMaxViewWidth(0));

  //setup Tab "read" flags and read the startup Tab
    MaxTabs = TabbedPane.getTabCount();
    // Flags sized to the real tab count, 7 here, so index 6 for the notices exists.
    TabRead = new boolean[MaxTabs];
    // Cleared explicitly, although a new boolean array already starts false.
    for(int idx=0; idx < MaxTabs; ++idx) TabRead[idx] = false;
    // Starts the general read right away because tab 0 is shown first. The same read fills tabs 1,
    // 4 and 5 too.
    CheckTab(0);                                //Force read startup Tab

  //ESC closes the dialog
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher()
      {
        // Registered on the current keyboard focus manager, so it is offered key events beyond
        // this dialog. getFocusOwner() is non-null only while this dialog holds the focus, so ESC
        // closes just this dialog. Returning false lets every event continue its normal dispatch.
        public boolean dispatchKeyEvent(KeyEvent e)
        {
          if(getFocusOwner()!=null)
          {
            if((e.getID()==KeyEvent.KEY_PRESSED)&&(e.getKeyCode()==KeyEvent.VK_ESCAPE))
            Close(false);

          }
          return false;
        }
      });

    // Each tab switch calls CheckTab, which loads the selected tab the first time it is viewed.
    TabbedPane.addChangeListener(new ChangeListener()
      {
        public void stateChanged(ChangeEvent e)
        {
          OnChangeTab(e);
        }
      });
  } //+++jbInit

  //************************************************************************
  protected void CheckTab(int TabIdx)
  //************************************************************************
  {
  //Start the read thread for a Tab that has not been read yet
    if((TabIdx<MaxTabs)&&!TabRead[TabIdx])
    {
      // Tabs 0, 1, 4 and 5 share one thread created with 1, since ReadGeneralTab sets the flags of
      // all four. Tab 6 maps to 4. A non-null thread field blocks a second start while that read
      // is still running.
      switch(TabIdx) //translate Tab's to Read
      {
        case 0:     //General/allg.
        case 1:     //Desc/Beschr.
        case 4:     //Aux/Zusatz
        case 5:     //Actl/Aktual
          // Checked in addition to TabRead, because the flag is false while the read is still
          // running.
          if(GeneralRead==null)
          {
            GeneralRead = new CGenericReadThread(this,1);
            GeneralRead.start();
          }
          break;
        case 2:     //Biotypes/Biotope
          if(BiotypeRead==null)
          {
            BiotypeRead = new CGenericReadThread(this,2);
            BiotypeRead.start();
          }
          break;
        case 3:     //Species/Arten
          if(SpeciesRead==null)
          {
            SpeciesRead = new CGenericReadThread(this,3);
            SpeciesRead.start();
          }
          break;
        case 6:     //Hinweise
          if(NoticeRead==null)
          {
            NoticeRead = new CGenericReadThread(this,4);
            NoticeRead.start();
          }
          break;

        // Reached only for an index below MaxTabs that has no case, such as a tab added after tab
        // 6.
        default:
           System.err.println("CDlgBio: CheckTab can't map TabIdx = "+TabIdx+".");
      }
    }
  }   //+++CheckTab

  //************************************************************************
  private void ResetThread(CGenericReadThread ReadThread)
  //************************************************************************
  {
  //Forget the finished read thread; restore the cursor when no thread is left
    if(ReadThread!=null)
    {
      // Identity comparison finds the one field that refers to this thread. A thread that matches
      // none changes no field.
      if(ReadThread==GeneralRead)
        GeneralRead = null;
      else
      if(ReadThread==BiotypeRead)
        BiotypeRead = null;
      else
      if(ReadThread==SpeciesRead)
        SpeciesRead = null;
      else
      if(ReadThread==NoticeRead)
        NoticeRead = null;

      // The default cursor comes back only after the last running read ends, since each read sets
      // the wait cursor when it starts.
      if(GeneralRead==null&&SpeciesRead==null&&BiotypeRead==null&&NoticeRead==null)
        MainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }

  //************************************************************************
  //Doubles single quotes for use inside an SQL string literal
  private static String SqlQuote(String Value)
  //************************************************************************
  {
    // For example, a'b becomes a''b. null stays null, which string concatenation then writes as
    // the text null.
    return (Value==null) ? null : Value.replace("'","''");
  }

  //************************************************************************
  protected void ReadGeneralTab()
  //Tabs 0, 1, 4, 5 - Thread context
  //************************************************************************
  {
    // Kept as the query text when the database type is not 5, because only type 5 builds a query
    // below.
    String SelectStr = "Unknown Database Type";
    String Schema = "";
    // Result and Header are reused by the total-area query further down.
    SetBox Result = new SetBox();
    InfoBox Header = new InfoBox();
    // Stays 0 unless the first query returns exactly one row. Any other count shows the failure
    // message at the end.
    int Records = 0;
    MainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      // The same InfoSvc connection serves both queries of this method.
      int Typ = DlgExt.ModBio.GetSql().getDatabaseType(DlgExt.ModBio.GetBioConnect(InfoSvc));
      if(Typ==5)
      {
          // Columns 0 to 20 of this row are read by index below, so their order must match the
          // Set[0][n] accesses. group_concat with group by ID folds several district names of one
          // record into column 5. FFH and SPA come back as empty literals. The CASE expression
          // maps SchutzPar39 -1 to Ja, 0 to Nein and anything else to ?.
          SelectStr = "Select BIO_KOPFDATEN.BIOTOP,BIO_KOPFDATEN.ID,BIO_BESCHREIBUNG.DATUM,BIO_BESCHREIBUNG.AKTDATUM"+
                      ",BIO_KOPFDATEN.FLAECHE,group_concat(GEO_LKR.NAME),BIO_BESCHREIBUNG.NATURRAUM,BIO_KOPFDATEN.NATSCHG_Ges,BIO_KOPFDATEN.NATSCHG_p,BIO_KOPFDATEN.NATSCHG_BS,BIO_BESCHREIBUNG.BESCHREIBUNG,BIO_KOPFDATEN.TF_GENAU"+
                      ",BIO_BESCHREIBUNG.AKTTEXT,BIO_BESCHREIBUNG.UEBERSCHRIFT"+
                      ",'' as BIO_BESCHREIBUNG_FFH_TFL,'' as BIO_BESCHREIBUNG_SPA_TFL"+
                      ",BIO_BESCHREIBUNG.NUTZUNG,BIO_BESCHREIBUNG.PFLEGE,BIO_BESCHREIBUNG.BEEINTRAECHTIGUNG,BIO_BESCHREIBUNG.SCHUTZVORSCHLAG"+
                      ", CASE BIO_BESCHREIBUNG.SchutzPar39 WHEN -1 THEN 'Ja' WHEN 0 THEN 'Nein' ELSE '?' END"+
                    " from BIO_KOPFDATEN,BIO_BESCHREIBUNG,GEO_LKR,BIO_LANDKREISE where BIO_BESCHREIBUNG.BIOTOP=BIO_KOPFDATEN.BIOTOP"+
                                                               " and BIO_LANDKREISE.BIOTOP=BIO_KOPFDATEN.BIOTOP"+
                                                               " and BIO_LANDKREISE.LKRCODE=GEO_LKR.CODE"+
                                                               " and BIO_KOPFDATEN.ID='"+SqlQuote(StrBioID)+"' group by BIO_KOPFDATEN.ID";
      };

      String Error;
      // On an error the query and the error text are printed and Records stays 0.
      if((Error=SqlSet.sqlSelect(DlgExt.ModBio.GetBioConnect(InfoSvc),SelectStr,Result,Header,true)) != null)
      {
        System.err.println("CDlgBio Sql="+SelectStr);
        System.err.println("CDlgBio Error="+Error);

      }
      else if((Result!=null)&&(Result.Set!=null)&&((Records=Result.Set.length)==1))
      {
        // The flags are set before the widgets are filled. That is why GetInfoText waits for the
        // Biotop field to get text before it copies tab 0.
        TabRead[0] = TabRead[1] = TabRead[4] = TabRead[5] = true; //all filled by this read

        // The database values replace the keys cut in the constructor. They are used by the
        // total-area query below and by any biotope-type or species read started after this point.
        StrBiotop = (String)Result.Set[0][0];
        if(StrBiotop!=null) Biotop.setText(StrBiotop);

        StrBioID = (String)Result.Set[0][1];
        if(StrBioID!=null) TflNr.setText(StrBioID);

        Date.setText(SqlSet.getGermanDate(Result.Set[0][2]));

        // A null update date is shown as Nein instead of a date.
        if(Result.Set[0][3] == null) Actu.setText("Nein");
        else Actu.setText(SqlSet.getGermanDate(Result.Set[0][3]));

        // Area is accepted as BigDecimal or Integer, and intValue drops any fraction, so 1234.7
        // shows as 1234. Any other type throws into the catch below. That leaves the later fields
        // empty but Records at 1, so no failure message appears.
        if(Result.Set[0][4]!=null)
        {
          if(Result.Set[0][4] instanceof BigDecimal)
            Size.setText(String.valueOf(((BigDecimal)Result.Set[0][4]).intValue()));
          else
          if(Result.Set[0][4] instanceof Integer)
            Size.setText(String.valueOf(((Integer)Result.Set[0][4]).intValue()));
          else throw new ClassCastException("Error casting Size from "+Result.Set[0][4].getClass().getName());
        }

        // Column 5 is the comma-joined list of district names from group_concat.
        Lkr.setText((String)Result.Set[0][5]);
        Nat.setText((String)Result.Set[0][6]);

        // The three protection shares are converted the same way as the area. A null value shows
        // as 0, and 25 gives "25 % der Fläche".
        int Val = 0;
        if(Result.Set[0][7]!=null)
        {
          if(Result.Set[0][7] instanceof BigDecimal)
            Val = ((BigDecimal)Result.Set[0][7]).intValue();
          else
          if(Result.Set[0][7] instanceof Integer)
            Val = ((Integer)Result.Set[0][7]).intValue();
          else throw new ClassCastException("Error casting NatSchG from "+Result.Set[0][7].getClass().getName());
        }
        NatSchG_ges.setText(String.valueOf(Val)+" % der Fläche");

        Val = 0;
        if(Result.Set[0][8]!=null)
        {
          if(Result.Set[0][8] instanceof BigDecimal)
            Val = ((BigDecimal)Result.Set[0][8]).intValue();
          else
          if(Result.Set[0][8] instanceof Integer)
            Val = ((Integer)Result.Set[0][8]).intValue();
          else throw new ClassCastException("Error casting NatSchG_p from "+Result.Set[0][8].getClass().getName());
        }
        NatSchG_p.setText(String.valueOf(Val)+" % der Fläche");

        Val = 0;
        if(Result.Set[0][9]!=null)
        {
          if(Result.Set[0][9] instanceof BigDecimal)
            Val = ((BigDecimal)Result.Set[0][9]).intValue();
          else
          if(Result.Set[0][9] instanceof Integer)
            Val = ((Integer)Result.Set[0][9]).intValue();
          else throw new ClassCastException("Error casting NatSchG_bs from "+Result.Set[0][9].getClass().getName());
        }
        NatSchG_bs.setText(String.valueOf(Val)+" % der Fläche");

        Desc.setText((String)Result.Set[0][10]);
        // Column 11 may be a Boolean or an Integer where non-zero means true. Null leaves SubArea
        // false, which shows Nein.
        if(Result.Set[0][11]!=null)         //SubArea
        {
          if(Result.Set[0][11] instanceof Boolean)
            SubArea = ((Boolean)Result.Set[0][11]).booleanValue();
          else
          if(Result.Set[0][11] instanceof Integer)
            SubArea = ((Integer)Result.Set[0][11]).intValue() != 0;
          else throw new ClassCastException("Error casting SubArea from "+Result.Set[0][11].getClass().getName());
        }

        // Only the false case writes the notes above the biotope-type and species tables.
        if(SubArea)
          TflSharp.setText("Ja");
        else
        {
          TflSharp.setText("Nein");
          lblNote1.setText("Hinweis: Alle Angaben von Biotoptypen wurden nicht teilflächenscharf erfasst.");
          lblNote2.setText("Hinweis: Alle Angaben von Arten wurden nicht teilflächenscharf erfasst.");
        }

        // Tab 5 text and the Bezeichnung area of tab 0.
        Actual.setText((String)Result.Set[0][12]);
        Nota.setText((String)Result.Set[0][13]);

        Ffh.setText((String)Result.Set[0][14]);
        Spa.setText((String)Result.Set[0][15]);
        Nutz.setText((String)Result.Set[0][16]);
        Pflege.setText((String)Result.Set[0][17]);
        Abzug.setText((String)Result.Set[0][18]);
        Schutz.setText((String)Result.Set[0][19]);

        // Shows the CASE column result: Ja, Nein or ?.
        Law.setText((String)Result.Set[0][20]);

      //BIOTOP Summe Teilfläche Ermittlung:
        SelectStr = "Select FLAECHE from "+Schema+"BIO_KOPFDATEN where BIOTOP='"+SqlQuote(StrBiotop)+"'";
        // Sums the area of every record that has the same StrBiotop and counts those records. For
        // example, rows 1200, 800 and null give a total of 2000 and a count of 3. If this query
        // fails, both fields stay empty but Records remains 1.
        if((Error=SqlSet.sqlSelect(DlgExt.ModBio.GetBioConnect(InfoSvc), SelectStr, Result, Header, true)) != null)
        {
          System.err.println("CDlgBio Sql="+SelectStr);
          System.err.println("CDlgBio Error="+Error);
        }
        else if(Result!=null&&Result.Set!=null)
        {
          int Sum = 0;
          int len = Result.Set.length;
          for(int idx = 0; idx < len; ++idx)
          {
            // A null area counts as 0 but still adds to the record count.
            Val = 0;
            if(Result.Set[idx][0]!=null)
            {
              if(Result.Set[idx][0] instanceof BigDecimal)
                Val = ((BigDecimal)Result.Set[idx][0]).intValue();
              else
              if(Result.Set[idx][0] instanceof Integer)
                Val = ((Integer)Result.Set[idx][0]).intValue();
              else throw new ClassCastException("Error casting totalSize from "+Result.Set[idx][0].getClass().getName());
            }
            Sum += Val;
          }
          // The count includes the record shown in this dialog.
          TflAnz.setText(String.valueOf(Result.Set.length));
          totalSize.setText(String.valueOf(Sum));
        }
      }
    }
    catch (Throwable ex)
    {
      // Any failure, including the ClassCastExceptions above, is printed. The message box below
      // depends only on Records.
      ex.printStackTrace();
    }

    // Clears the thread field before the message box, so CheckTab and GetInfoText no longer count
    // this read as running while the message is shown.
    ResetThread(GeneralRead);

    if(Records != 1)
      DlgExt.ModBio.MessageBox("Die Biotop-Nr. "+StrBioID+" (Allgemein)\nkonnte nicht gelesen werden.");
  }   //+++ReadGeneralTab

  //************************************************************************
  protected void ReadBiotypeTab()
  //Tab 2 - Thread context
  //************************************************************************
  {
    String SelectStr = "Unknown Database Type";
    SetBox Result = new SetBox();
    InfoBox Header = new InfoBox();
    // -1 means the query failed and 0 means it ran and found no rows. The two cases are handled
    // differently below.
    int Records = -1;
    MainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      int Typ = DlgExt.ModBio.GetSql().getDatabaseType(DlgExt.ModBio.GetBioConnect(InfoSvc));
      if(Typ==5)
      {
        // Selects the rows tied to this ID plus the biotope-wide rows that have no ID, ordered by
        // biotope and then ID. The square-bracket aliases name the four rating columns. The column
        // order must match columnToolTips and the SetColumnInfo calls below.
        SelectStr =
               "Select BIOTOP,ID,BIOTOPTYP,CODE,NATSCHG,NATSCHG_P,NATSCHG_BS,VERALTET,ANTEIL"+
               ",H AS [B-H],A AS [B-A],B AS [B-B],G AS [B-G] from BIO_TYPEN "+
               "where (ID='"+SqlQuote(StrBioID)+"' and ID IS NOT NULL) or "+
               "(BIOTOP = '"+SqlQuote(StrBiotop)+"' and ID IS NULL) order by BIOTOP,ID";
      };
      String Error;
      if((Error=SqlSet.sqlSelect(DlgExt.ModBio.GetBioConnect(InfoSvc), SelectStr, Result, Header, true)) != null)
      {
        System.err.println("CDlgBio Sql="+SelectStr);
        System.err.println("CDlgBio Error="+Error);
      }
      else if((Result!=null)&&(Result.Set!=null)&&((Records=Result.Set.length)>0))
      {
        // Hidden while the model and widths change, and shown again afterwards.
        BiotPane.setVisible(false);

        // Integer values in columns 4 to 6 become Boolean, with non-zero meaning true. Values of
        // other types stay as they are.
        for(int idx = 0; idx < Records; ++idx)
        {
          if(Result.Set[idx][4] instanceof Integer)
            Result.Set[idx][4] = new Boolean(((Integer)Result.Set[idx][4]).intValue() != 0);
          if(Result.Set[idx][5] instanceof Integer)
            Result.Set[idx][5] = new Boolean(((Integer)Result.Set[idx][5]).intValue() != 0);
          if(Result.Set[idx][6] instanceof Integer)
            Result.Set[idx][6] = new Boolean(((Integer)Result.Set[idx][6]).intValue() != 0);
        }
        // Header.Info[0] serves as the model's column identifiers.
        DefaultTableModel Model = new DefaultTableModel(Result.Set, Header.Info[0]);
        BiotTable.setModel(Model);
        // MaxW cancels out of the formula on the next lines. ActW ends up as the width CTableView
        // reports for the current row count minus BioCol0+BioCol1+BioCol3. For example, at
        // unscaled widths 600-(68+90+60) gives 382.
        int MaxW = BiotTable.GetMaxViewWidth(0);
        int ActW = BiotTable.GetMaxViewWidth(BiotTable.getRowCount());

      //Applies to Biotop Type Name == Biotoptyp
        ActW = MaxW-(BioCol0+BioCol1+BioCol3)-(MaxW-ActW);

        BiotTable.SetColumnInfo(0,"Biotop",BioCol0);
        BiotTable.SetColumnInfo(1,"Teilflächen-Nr.",BioCol1);
        BiotTable.SetColumnInfo(2,"Biotoptyp",ActW);
        BiotTable.SetColumnInfo(3,"Code",BioCol3);
        // Headers 4 to 6 reuse the label texts of tab 0. The +40 and +20 are added after scaling.
        BiotTable.SetColumnInfo(4,lblNatSchG.getText(),BioCol3);
        BiotTable.SetColumnInfo(5,lblNatSchG_p.getText(),BioCol3+40);
        BiotTable.SetColumnInfo(6,lblNatSchG_b.getText(),BioCol3+20);
        BiotTable.SetColumnInfo(7,"Veraltet",BioCol3);
        // Anteil gets 10 pixels more than the four rating columns.
        BiotTable.SetColumnInfo(8,"Anteil [%]",BioCol4+10);
        BiotTable.SetColumnInfo(9,"B-H",BioCol4);
        BiotTable.SetColumnInfo(10,"B-A",BioCol4);
        BiotTable.SetColumnInfo(11,"B-B",BioCol4);
        BiotTable.SetColumnInfo(12,"B-G",BioCol4);

        BiotPane.setVisible(true);
      }
      // Also runs when the query failed with Records at -1, so the header shows no entry as well
      // as the failure message.
      if(Records<=0)
      {
        BiotTable.SetColumnInfo(0,"Kein Eintrag für Biotoptypen",BiotTable.GetMaxViewWidth(0));
        BiotPane.repaint();
      }
    //An empty result counts as read too
      if(Records>=0) TabRead[2] = true;
    }
    catch (Throwable ex)
    {
      // An exception sets Records to 0, so no failure message appears. TabRead[2] stays false only
      // if the throw came before it was set.
      Records = 0;
      ex.printStackTrace();
    }

    // Clears BiotypeRead before any message, as in ReadGeneralTab.
    ResetThread(BiotypeRead);

    if(Records<0)
      DlgExt.ModBio.MessageBox("Die Biotop-Nr. "+StrBioID+" (Biotoptypen)\nkonnte nicht gelesen werden.");
  }   //+++ReadBiotypeTab

  //************************************************************************
  protected void ReadSpeciesTab()
  //Tab 3 - Thread context
  //************************************************************************
  {
    // This filter keeps only rows whose ASP is 0. It is cleared when the user has HasRightSperr.
    String Sperr = " AND ASP=0";
    String Schema = "";
    SetBox Result = new SetBox();
    InfoBox Header = new InfoBox();
    // Same -1 and 0 meaning as in ReadBiotypeTab.
    int Records = -1;
    MainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      DlgExt.ModBio.GetSql().getDatabaseType(DlgExt.ModBio.GetBioConnect(InfoSvc));
    //Locked species are only shown with the right to see them
      if(DlgExt.ModBio.HasRightSperr())Sperr = "";
      // The first half of the union selects biotope-wide species rows with no ID, and the second
      // half selects rows of this ID. The ASP filter goes into both halves. The final ORDER BY
      // sorts the combined rows by biotope and then by first species name.
      String SelectStr = "SELECT * FROM " + Schema +"BIO_ARTEN WHERE BIOTOP='"+SqlQuote(StrBiotop)+"' AND ID IS NULL" + Sperr ;
      SelectStr += " UNION ALL SELECT * FROM " + Schema+"BIO_ARTEN WHERE ID='"+SqlQuote(StrBioID)+"' AND ID IS NOT NULL" + Sperr + " ORDER BY BIOTOP,ARTNAME1";

      String Error;
      if((Error=SqlSet.sqlSelect(DlgExt.ModBio.GetBioConnect(InfoSvc), SelectStr, Result, Header, true)) != null)
      {
        System.err.println("CDlgBio Sql="+SelectStr);
        System.err.println("CDlgBio Error="+Error);
      }
      else if((Result!=null)&&(Result.Set!=null)&&((Records=Result.Set.length)>0))
      {
        // Hidden while the model and widths change.
        SpecPane.setVisible(false);

        for(int idx = 0; idx < Records; ++idx)
        {
          // Column 5 becomes Boolean when it is an Integer, with non-zero meaning true.
          if(Result.Set[idx][5] instanceof Integer)
            Result.Set[idx][5] = new Boolean(((Integer)Result.Set[idx][5]).intValue() != 0);
        }
        DefaultTableModel Model = new DefaultTableModel(Result.Set, Header.Info[0]);
        SpecTable.setModel(Model);

        // Only the first five columns get a header and width here.
        SpecTable.SetColumnInfo(0,"Biotop",SpcCol0);
        SpecTable.SetColumnInfo(1,"Teilflächen-Nr.",SpcCol1);
        SpecTable.SetColumnInfo(2,"Arten-Code",SpcCol1);
        SpecTable.SetColumnInfo(3,"Artname (latein)",SpcCol2);
        SpecTable.SetColumnInfo(4,"Artname (deutsch)",SpcCol2);

        SpecPane.setVisible(true);
      }

      // Also runs after a failed query, as for the biotope types.
      if(Records<=0)
      {
        SpecTable.SetColumnInfo(0,"Kein Eintrag für Arten",SpecTable.GetMaxViewWidth(0));
        SpecPane.repaint();
      }
    //An empty result counts as read too
      if(Records>=0) TabRead[3] = true;
    }
    catch (Throwable ex)
    {
      // An exception sets Records to 0, so no failure message appears.
      Records = 0;
      ex.printStackTrace();
    }

    ResetThread(SpeciesRead);

    if(Records<0)
      DlgExt.ModBio.MessageBox("Die Biotop-Nr. "+StrBioID+" (Arten)\nkonnte nicht gelesen werden.");
  }       //+++ReadSpeciesTab

  //************************************************************************
  protected void ReadNoticeTab()
  //Tab 6 - Thread context
  //************************************************************************
  {
    String NoticeStr = "";
    MainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // The notice text comes from the module for InfoSvc. An empty text counts as a failure:
    // TabRead[6] stays false, so a later tab switch retries, and the message is shown.
    if((NoticeStr=DlgExt.ModBio.GetBioNotice(InfoSvc)).length()>0)
    {
      final String NoticeTxt = NoticeStr;
      // setText runs on the event thread. NoticeTxt is a final copy so the Runnable can capture
      // it.
      SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            Notice.setText(NoticeTxt);
            // Collapses the selection to position 0.
            Notice.setSelectionStart(0);
            Notice.setSelectionEnd(0);
          }
        });
      // Set right after queueing, so the flag can be true before the text is actually shown.
      TabRead[6] = true;
    }

    ResetThread(NoticeRead);
    // The message uses the same length test as the branch above.
    if(NoticeStr.length()<=0)
      DlgExt.ModBio.MessageBox("Die Biotop-Nr. "+StrBioID+" (Hinweise)\nkonnte nicht gelesen werden.");
  }       //+++ReadNoticeTab

  //************************************************************************
  private void Tab0Text(StringBuilder Text0)
  //Tab 0
  //************************************************************************
  {
    // Writes CRLF-separated "name = value" lines from the fields of tab 0, with the tab name as
    // heading. Labels that carry legal references are taken from the label texts, so the wording
    // lives in one place.
    Text0.append("Biotop\r\n");
    Text0.append("Biotop = " + Biotop.getText());
    Text0.append("\r\nDatum = " + Date.getText());
    Text0.append("\r\nAktualisierung = " + Actu.getText());
    Text0.append("\r\nGesamtfläche [m²] = " + totalSize.getText());
    Text0.append("\r\nAnzahl Teilflächen = " + TflAnz.getText());
    Text0.append("\r\nTeilfläche [m²] = " + Size.getText());
    Text0.append("\r\nTeilflächen-Nr. = " + TflNr.getText());
    Text0.append("\r\n" + lblLaw.getText() + " = " + Law.getText());
    Text0.append("\r\n" + lblNatSchG.getText() + " = " + NatSchG_ges.getText());
    Text0.append("\r\n" + lblNatSchG_p.getText() + " = " + NatSchG_p.getText());
    Text0.append("\r\nTeilflächenschärfe = " + TflSharp.getText());
    Text0.append("\r\nLandkreis = " + Lkr.getText());
    Text0.append("\r\nNaturraum = " + Nat.getText());
    Text0.append("\r\nBezeichnung = " + Nota.getText());
    // The blank line separates this block from the next heading.
    Text0.append("\r\n\r\n");
  }   //+++Tab0Text

  //************************************************************************
  private void Tab4Text(StringBuilder Text4)
  //Tab 4
  //************************************************************************
  {
    // Writes the FFH and SPA fields and the four text areas of tab 4 as "name = value" lines.
    Text4.append("Zusatz\r\n");
    Text4.append("FFH Teilfläche = " + Ffh.getText());

    Text4.append("\r\nSPA Teilfläche = " + Spa.getText());
    Text4.append("\r\nNutzung = " + Nutz.getText());
    Text4.append("\r\nPflege = " + Pflege.getText());
    Text4.append("\r\nBeeinträchtigung = " + Abzug.getText());
    Text4.append("\r\nSchutzvorschlag = " + Schutz.getText());

    Text4.append("\r\n\r\n");
  }   //+++Tab4Text

  //************************************************************************
  public void GetInfoText(Document TextDoc) throws Exception
  //Compact all Tab's into TextDoc; the Tabs are read asynchronously,
  //so wait until the general Tab and both tables are read or their reads have failed
  //************************************************************************
  {
    // Tab0 to Tab5 record which tabs have already been copied, so each is added once even though
    // the loop visits it many times.
    boolean Tab0 = false, Tab1 = false, Tab2 = false,
            Tab3 = false, Tab4 = false, Tab5 = false;
    int cur = 0;
    // The tables, tab 4 and tab 5 collect into builders that are appended only after the loop.
    // They therefore follow tab 0 and the description whatever order the reads finish in.
    StringBuilder Text0 = new StringBuilder();
    StringBuilder Text2 = new StringBuilder();
    StringBuilder Text3 = new StringBuilder();
    StringBuilder Text4 = new StringBuilder();
    StringBuilder Text5 = new StringBuilder();

    String Text;                      //Used below
    // At most 10000 rounds of 60 ms, about 600 s of sleeping, plus the wait for tab 0.
    for(; cur < 10000; ++cur)
    {
      //Seen before the flags: a read that has ended has set its flag or failed
      boolean Reading = GeneralRead!=null||BiotypeRead!=null||SpeciesRead!=null;
      // TabRead[0] becomes true only after a successful general read, so a failed read skips tab 0
      // and the start of the table reads.
      if(TabRead[0]&&!Tab0)
      {
        // Waits up to 100 x 30 ms = 3 s for the Biotop field to get text, because ReadGeneralTab
        // sets the flags before it fills the fields.
        for(int idx = 0; idx < 100 && Biotop.getText().length() <= 0; ++idx)
          Thread.sleep(30);

        Tab0 = true;
        Tab0Text(Text0);
        // Tab 0 goes to offset 0, ahead of anything already in TextDoc. Everything else is
        // appended at the end.
        TextDoc.insertString (0,Text0.toString(),null);
        // Starts the table reads if they have not run yet. Forcing Reading true keeps the loop
        // from stopping in this round, before the table flags can be set.
        CheckTab(2);
        CheckTab(3);
        Reading = true;
      }
      if(TabRead[1]&&!Tab1)
      {
        Tab1 = true;
        Text = Desc.getText();
        // An empty description adds nothing, not even its heading.
        if(Text.length()>0)
        {
          Text = "Beschreibung\r\n" + Text + "\r\n\r\n";
          TextDoc.insertString (TextDoc.getLength(),Text,null);
        }
      }
      // A table read that ended with no rows also sets its flag, so its heading is still written.
      if(TabRead[2]&&!Tab2)
      {
        Tab2 = true;
        Text2.append("Biotoptypen\r\n");
        // The table text is added only when the table reports itself enabled. The heading is added
        // either way.
        if(BiotTable.isEnabled())
          Text2.append(BiotTable.GetClipText(true)+"\r\n");
      }
      if(TabRead[3]&&!Tab3)
      {
        Tab3 = true;
        Text3.append("Arten\r\n");
        if(SpecTable.isEnabled())
          Text3.append(SpecTable.GetClipText(true)+"\r\n");
      }
      // Tab 4 and tab 5 share the general read's flags, so they are copied in the same round as
      // tab 0.
      if(TabRead[4]&&!Tab4)
      {
        Tab4 = true;
        Tab4Text(Text4);                 //Nutzung, Pflege, Beeinträchtigungen, Schutz
      }
      if(TabRead[5]&&!Tab5)
      {
        Tab5 = true;
        Text = Actual.getText();
        if(Text.length()>0)                 //Bemerkungen
        {
          Text5.append("Aktualisierung\r\n" + Text + "\r\n\r\n");
        }
      }

      // Stops when tab 0 and both tables are copied, or when no read was running at the start of
      // the round. The notice read is never waited for, and a tab whose read failed is left out.
      if((Tab0&&Tab2&&Tab3)||!Reading) break;
      Thread.sleep(60);
    }
    // Order in the document: tab 0, description, biotope types, species, Zusatz, Aktualisierung.
    TextDoc.insertString (TextDoc.getLength(),Text2.toString(),null);
    TextDoc.insertString (TextDoc.getLength(),Text3.toString(),null);
    TextDoc.insertString (TextDoc.getLength(),Text4.toString(),null);
    TextDoc.insertString (TextDoc.getLength(),Text5.toString(),null);
  }   //+++GetInfoText

//++++++++++++++++
//GUI interface:
//++++++++++++++++

  //************************************************************************
  void OnChangeTab     (javax.swing.event.ChangeEvent e){ CheckTab(TabbedPane.getSelectedIndex());}
  //************************************************************************

  //************************************************************************
  private void Close(boolean ok)
  //************************************************************************
  {
    // Only an ok close sets CloseStatus to 1. ESC passes false and leaves the status unchanged.
    if(ok) DlgExt.CloseStatus = 1;
    dispose();
  }
}
