/*
 * Shows a modal about dialog for the biotope module with the data source, contact lines, the
 * version string and two clickable web links, laid out in a grid bag. The constructor creates the
 * CDialogExtender first, because jbInit relies on it for font scaling and centring. jbInit builds
 * all controls, packs and centres the dialog, and only then wires keyboard and mouse handlers. The
 * OK button, Enter and Escape each dispose the dialog, and clicking a link text opens its page
 * through the module's ShowUrl.
 */
package BelmeVel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

//##########################################################################
//	class CDlgAbout
//==========================================================================
public class CDlgAbout extends JDialog {

    //-------------------------------------------------------
    //	members
    //-------------------------------------------------------
    protected CDialogExtender DlgExt = null;

    /**
     * The single panel with a GridBagLayout that holds every control.
     */
    protected JPanel MainPanel = null;

    // Buttons and Panels
    private JButton btnOK = null;

    /**
     * Read-only text pane that shows the data source's web address in blue and underlined; a click
     * opens the page.
     */
    private JTextPane WebPage = null;
    
    /**
     * Read-only text pane, styled like WebPage, that opens the second web address when clicked.
     */
    private JTextPane WebUrl = null;


    // Bild 
    private JLabel GucLogo = null;
    
    /**
     * Small image placed at the left of the data source rows.
     */
    private JLabel LebMini = null;
    
    // Labels
    private JLabel lblContent = null;

    private JLabel lblBioKart = null;

    private JLabel lblBioText1 = null;

    private JLabel lblGucTel = null;

    private JLabel lblLfU = null;

    private JLabel lblLfUTel = null;

    private JLabel lblGucWeb = null;

    private JLabel lblLfUWeb = null;
    
    /**
     * Shows the module's version constant.
     */
    private JLabel lblVersion = null;

    private JLabel lblBioText2 = null;

    private JLabel lblBioText3 = null;

    private JLabel lblTechnic = null;

    private JLabel lblBioModul = null;

    private JLabel lblGucAddress = null;
       

    // ###############################################
    // ###  class implementation
    // ###############################################

    //-------------------------------------------------------
    //	constructor
    //-------------------------------------------------------
    public CDlgAbout(CBioModule ModBio, String Title) {
        // The owner is the host's top-level frame and the dialog is modal, so setVisible blocks
        // the caller until the dialog is closed.
        super(ModBio.GetMod().getToplevelFrame(), Title, true);
        try {
            // Must come before jbInit, which calls DlgExt for fonts and centring; a failure in
            // either step is only printed.
            DlgExt = new CDialogExtender(ModBio, this, "res_bio.gif");
            jbInit();

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    //-------------------------------------------------------
    //	jbInit
    //-------------------------------------------------------
    void jbInit() throws Exception {
        String BioUrl, GucUrl;
        SimpleAttributeSet UnderLine;

        // Sets the initial size only; CenterParent later packs the dialog, which replaces this
        // size with the preferred size of the scaled content.
        setSize(new Dimension(550, 385));
        BioUrl = "www.lfu.bayern.de";
        GucUrl = "www.modulbau.example";
        // A single underline attribute set is shared by both link texts.
        UnderLine = new SimpleAttributeSet();
        StyleConstants.setUnderline(UnderLine, true);
        
        
        // Images come from the class path next to this class; a missing resource throws here and
        // stops the rest of jbInit.
        GucLogo = new JLabel(new ImageIcon(getClass().getResource("res_guc_logo.jpg")));
        LebMini = new JLabel(new ImageIcon(getClass().getResource("res_leb_mini.gif")));
        
        btnOK = new JButton("OK");
        btnOK.setPreferredSize(new Dimension(90, 28));
        
        // Url BioKart
        WebPage = new JTextPane();
        WebPage.setOpaque(false);
        WebPage.setEditable(false);
        // Fonts pass through the host scaler; labels without setFont keep the look-and-feel
        // default size.
        WebPage.setFont(DlgExt.ScaleFont(new Font("Dialog", Font.BOLD, 12)));
        WebPage.setForeground(Color.blue);
        WebPage.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        StyledDocument PageDoc = WebPage.getStyledDocument();
        // Inserting at offset 0 into the new, empty document makes the underlined address its only
        // content.
        PageDoc.insertString(0, BioUrl, UnderLine);
        
      // Url Company Website
        WebUrl = new JTextPane();
        WebUrl.setOpaque(false);
        WebUrl.setEditable(false);
        WebUrl.setFont(DlgExt.ScaleFont(new Font("Dialog", Font.BOLD, 12)));
        WebUrl.setForeground(Color.blue);
        WebUrl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        StyledDocument UrlDoc = WebUrl.getStyledDocument();
        UrlDoc.insertString(0, GucUrl, UnderLine);
        
        // Label
        lblContent = new JLabel("Dateninhalte:");
        lblContent.setFont(DlgExt.ScaleFont(new Font("Serif", Font.BOLD, 18)));
        lblContent.setForeground(Color.black);
        
        lblBioKart = new JLabel("Bayerische Biotopkartierung");
        lblBioKart.setFont(DlgExt.ScaleFont(new Font("Serif", Font.PLAIN, 18)));
        lblBioKart.setForeground(Color.black);
        
        lblBioText1 = new JLabel("Wertvolle Lebensräume von Tieren und Pflanzen, vor allem geschützte");
        lblBioText1.setForeground(Color.black);
        
        lblGucTel = new JLabel("Tel:  000 / 0000000");
        lblGucTel.setForeground(Color.black);
        
        lblLfU = new JLabel("Bayerisches Landesamt für Umwelt");
        lblLfU.setFont(DlgExt.ScaleFont(new Font("Serif", Font.PLAIN, 24)));
        lblLfU.setForeground(new Color(23,55,94));
        
        lblLfUTel = new JLabel("Tel:  0821 / 9071-0");
        lblLfUTel.setForeground(Color.black);
        
        lblGucWeb = new JLabel("Web:");
        lblGucWeb.setForeground(Color.black);
       
        lblLfUWeb = new JLabel("Web:");
        lblLfUWeb.setForeground(Color.black);
        
        
        lblVersion = new JLabel(CBioModule.BioVersion);
        lblVersion.setForeground(Color.black);
         
        lblBioText2 = new JLabel("Biotope, werden nach einem bayernweit einheitlichen Schema erfasst");
        lblBioText2.setForeground(Color.black);
        
        lblBioText3 = new JLabel("und beschrieben.");
        lblBioText3.setForeground(Color.black);
        
        lblTechnic = new JLabel("Technische Umsetzung:");
        lblTechnic.setFont(DlgExt.ScaleFont(new Font("Serif", Font.BOLD, 18)));
        lblTechnic.setForeground(Color.black);
        
        lblBioModul = new JLabel("Bio-Modul");
        lblBioModul.setFont(DlgExt.ScaleFont(new Font("Serif", Font.BOLD, 24)));
        lblBioModul.setForeground(Color.black);
        
        lblGucAddress = new JLabel("Beispiel GmbH, Musterstraße 1, 00000 Musterstadt");
        lblGucAddress.setForeground(Color.black);
          
        // Add Panels
        MainPanel = new JPanel();
        MainPanel.setLayout(new GridBagLayout());
        getContentPane().add(MainPanel);

        // Position Controls
        MainPanel.add(btnOK, new GridBagConstraints(0, 20, 3, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(14, 0, 14, 0), 0, 0));
        // Rows are ordered by gridy alone, and unused row numbers take no height, so the OK button
        // at row 20 sits directly below the logo at row 15.
        MainPanel.add(GucLogo, new GridBagConstraints(0, 15, 3, 1, 0, 0, GridBagConstraints.NORTH,
                GridBagConstraints.NONE, new Insets(10, 20, 10, 20), 0, 0));
        MainPanel.add(LebMini, new GridBagConstraints(0, 7, 1, 2, 0, 0, GridBagConstraints.NORTH,
                GridBagConstraints.NONE, new Insets(10, 20, 0, 20), 0, 0));
        MainPanel.add(lblContent, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(10, 20, 0, 6), 0, 0));
        MainPanel.add(lblBioKart, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        MainPanel.add(lblBioText1, new GridBagConstraints(1, 2, 2, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        // Row 11, column 1 is shared by this label, lblGucWeb and WebUrl; their left insets of
        // 132, 10 and 44 place them side by side on one line inside the same cell.
        MainPanel.add(lblGucTel, new GridBagConstraints(1, 11, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 132, 0, 0), 0, 0));
        MainPanel.add(lblLfU, new GridBagConstraints(1, 8, 2, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 10, 0, 10), 0, 0));
        // Row 7, column 1 likewise stacks lblLfUWeb, WebPage and this label, separated by left
        // insets of 10, 44 and 168.
        MainPanel.add(lblLfUTel, new GridBagConstraints(1, 7, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(13, 168, 0, 0), 0, 0));
        MainPanel.add(lblGucWeb, new GridBagConstraints(1, 11, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 10, 0, 0), 0, 0));
        // The top inset of -1 raises the pane by one pixel relative to the 'Web:' label that
        // shares its cell.
        MainPanel.add(WebUrl, new GridBagConstraints(1, 11, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(-1, 44, 0, 0), 0, 0));
        MainPanel.add(WebPage, new GridBagConstraints(1, 7, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 44, 0, 0), 0, 0));
        MainPanel.add(lblLfUWeb, new GridBagConstraints(1, 7, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(13, 10, 0, 0), 0, 0));
        // Shares row 9 with lblBioModul; anchored to the bottom-left with a left inset of 132, it
        // appears to the right of the module title.
        MainPanel.add(lblVersion, new GridBagConstraints(1, 9, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(16, 132, 9, 0), 0, 0));
        MainPanel.add(lblBioText2, new GridBagConstraints(1, 3, 2, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 10, 0, 10), 0, 0));
        MainPanel.add(lblBioText3, new GridBagConstraints(1, 4, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 10, 0, 10), 0, 0));
        MainPanel.add(lblTechnic, new GridBagConstraints(0, 10, 1, 1, 0, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(2, 20, 0, 6), 0, 0));
        MainPanel.add(lblBioModul, new GridBagConstraints(1, 9, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        MainPanel.add(lblGucAddress, new GridBagConstraints(1, 10, 2, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(6, 10, 0, 0), 0, 0));
           
         
        // Center Dialog on Parent
        DlgExt.CenterParent();

        // Register Key Handler (after Controls are Initialized)
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
            // The dispatcher is registered with the global focus manager, so it receives key
            // events for every window in the application, not only this dialog.
            public boolean dispatchKeyEvent(KeyEvent e) {
                return OnKeyEvent(e);
            }
        });

        // Xref
        WebPage.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // The link text shows the address without a scheme, so the browser is given the
                // full http form instead.
                DlgExt.ModBio.ShowUrl("http://www.lfu.bayern.de");
            }
        });

        WebUrl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                DlgExt.ModBio.ShowUrl("http://www.modulbau.example");
            }
        });


        // Standards
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // OK and Enter pass true, and Escape passes false; Close disposes the dialog in
                // every case.
                Close(true);
            }
        });

    }

    //-------------------------------------------------------
    //	OnKeyEvent
    //-------------------------------------------------------
    boolean OnKeyEvent(KeyEvent e) {
        // Only KEY_PRESSED is handled, so each keystroke closes the dialog once rather than again
        // on the typed and released events.
        if (e.getID() == KeyEvent.KEY_PRESSED)
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ENTER:
                    Close(true);
                    break;
                case KeyEvent.VK_ESCAPE:
                    Close(false);
                    break;
            }
        return false; // Event not Consumed
    }

    // ###############################################
    // ###  event handlers
    // ###############################################

    //-------------------------------------------------------
    //	Close
    //-------------------------------------------------------
    private void Close(boolean ok) {
        // Releases the window and ends the modal wait in the caller's setVisible.
        dispose();
    }

} // class
