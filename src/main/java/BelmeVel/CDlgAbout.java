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

    protected JPanel MainPanel = null;

    // Buttons and Panels
    private JButton btnOK = null;

    private JTextPane WebPage = null;
    
    private JTextPane WebUrl = null;


    // Bild 
    private JLabel GucLogo = null;
    
    private JLabel LebMini = null;
    
    // Labels
    private JLabel lblText1 = null;

    private JLabel lblText2 = null;

    private JLabel lblText3 = null;

    private JLabel lblText4 = null;

    private JLabel lblText5 = null;

    private JLabel lblText6 = null;

    private JLabel lblText7 = null;

    private JLabel lblText8 = null;
    
    private JLabel lblText10 = null;

    private JLabel lblText11 = null;

    private JLabel lblText12 = null;

    private JLabel lblText13 = null;

    private JLabel lblText14 = null;

    private JLabel lblText15 = null;
       

    // ###############################################
    // ###  class implementation
    // ###############################################

    //-------------------------------------------------------
    //	constructor
    //-------------------------------------------------------
    public CDlgAbout(CBioModule ModBio, String Title) {
        super(ModBio.GetMod().getToplevelFrame(), Title, true);
        try {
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

        setSize(new Dimension(550, 385));
        BioUrl = "www.lfu.bayern.de";
        GucUrl = "www.modulbau.example";
        UnderLine = new SimpleAttributeSet();
        StyleConstants.setUnderline(UnderLine, true);
        
        
        GucLogo = new JLabel(new ImageIcon(getClass().getResource("res_guc_logo.jpg")));
        LebMini = new JLabel(new ImageIcon(getClass().getResource("res_leb_mini.gif")));
        
        btnOK = new JButton("OK");
        btnOK.setPreferredSize(new Dimension(90, 28));
        
        // Url BioKart
        WebPage = new JTextPane();
        WebPage.setOpaque(false);
        WebPage.setEditable(false);
        WebPage.setFont(DlgExt.ScaleFont(new Font("Dialog", Font.BOLD, 12)));
        WebPage.setForeground(Color.blue);
        WebPage.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        StyledDocument PageDoc = WebPage.getStyledDocument();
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
        lblText1 = new JLabel("Dateninhalte:");
        lblText1.setFont(DlgExt.ScaleFont(new Font("Serif", Font.BOLD, 18)));
        lblText1.setForeground(Color.black);
        
        lblText2 = new JLabel("Bayerische Biotopkartierung");
        lblText2.setFont(DlgExt.ScaleFont(new Font("Serif", Font.PLAIN, 18)));
        lblText2.setForeground(Color.black);
        
        lblText3 = new JLabel("Wertvolle Lebensräume von Tieren und Pflanzen, vor allem geschützte");
        lblText3.setForeground(Color.black);
        
        lblText4 = new JLabel("Tel:  000 / 0000000");
        lblText4.setForeground(Color.black);
        
        lblText5 = new JLabel("Bayerisches Landesamt für Umwelt");
        lblText5.setFont(DlgExt.ScaleFont(new Font("Serif", Font.PLAIN, 24)));
        lblText5.setForeground(new Color(23,55,94));
        
        lblText6 = new JLabel("Tel:  0821 / 9071-0");
        lblText6.setForeground(Color.black);
        
        lblText7 = new JLabel("Web:");
        lblText7.setForeground(Color.black);
       
        lblText8 = new JLabel("Web:");
        lblText8.setForeground(Color.black);
        
        
        lblText10 = new JLabel(CBioModule.BioVersion);
        lblText10.setForeground(Color.black);
         
        lblText11 = new JLabel("Biotope, werden nach einem bayernweit einheitlichen Schema erfasst");
        lblText11.setForeground(Color.black);
        
        lblText12 = new JLabel("und beschrieben.");
        lblText12.setForeground(Color.black);
        
        lblText13 = new JLabel("Technische Umsetzung:");
        lblText13.setFont(DlgExt.ScaleFont(new Font("Serif", Font.BOLD, 18)));
        lblText13.setForeground(Color.black);
        
        lblText14 = new JLabel("Bio-Modul");
        lblText14.setFont(DlgExt.ScaleFont(new Font("Serif", Font.BOLD, 24)));
        lblText14.setForeground(Color.black);
        
        lblText15 = new JLabel("Beispiel GmbH, Musterstraße 1, 00000 Musterstadt");
        lblText15.setForeground(Color.black);
          
        // Add Panels
        MainPanel = new JPanel();
        MainPanel.setLayout(new GridBagLayout());
        getContentPane().add(MainPanel);

        // Position Controls
        MainPanel.add(btnOK, new GridBagConstraints(0, 20, 3, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(14, 0, 14, 0), 0, 0));
        MainPanel.add(GucLogo, new GridBagConstraints(0, 15, 3, 1, 0, 0, GridBagConstraints.NORTH,
                GridBagConstraints.NONE, new Insets(10, 20, 10, 20), 0, 0));
        MainPanel.add(LebMini, new GridBagConstraints(0, 7, 1, 2, 0, 0, GridBagConstraints.NORTH,
                GridBagConstraints.NONE, new Insets(10, 20, 0, 20), 0, 0));
        MainPanel.add(lblText1, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(10, 20, 0, 6), 0, 0));
        MainPanel.add(lblText2, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        MainPanel.add(lblText3, new GridBagConstraints(1, 2, 2, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        MainPanel.add(lblText4, new GridBagConstraints(1, 11, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 132, 0, 0), 0, 0));
        MainPanel.add(lblText5, new GridBagConstraints(1, 8, 2, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 10, 0, 10), 0, 0));
        MainPanel.add(lblText6, new GridBagConstraints(1, 7, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(13, 168, 0, 0), 0, 0));
        MainPanel.add(lblText7, new GridBagConstraints(1, 11, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 10, 0, 0), 0, 0));
        MainPanel.add(WebUrl, new GridBagConstraints(1, 11, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(-1, 44, 0, 0), 0, 0));
        MainPanel.add(WebPage, new GridBagConstraints(1, 7, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 44, 0, 0), 0, 0));
        MainPanel.add(lblText8, new GridBagConstraints(1, 7, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(13, 10, 0, 0), 0, 0));
        MainPanel.add(lblText10, new GridBagConstraints(1, 9, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(16, 132, 9, 0), 0, 0));
        MainPanel.add(lblText11, new GridBagConstraints(1, 3, 2, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 10, 0, 10), 0, 0));
        MainPanel.add(lblText12, new GridBagConstraints(1, 4, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 10, 0, 10), 0, 0));
        MainPanel.add(lblText13, new GridBagConstraints(0, 10, 1, 1, 0, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(2, 20, 0, 6), 0, 0));
        MainPanel.add(lblText14, new GridBagConstraints(1, 9, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        MainPanel.add(lblText15, new GridBagConstraints(1, 10, 2, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(6, 10, 0, 0), 0, 0));
           
         
        // Center Dialog on Parent
        DlgExt.CenterParent();

        // Register Key Handler (after Controls are Initialized)
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
            public boolean dispatchKeyEvent(KeyEvent e) {
                return OnKeyEvent(e);
            }
        });

        // Xref
        WebPage.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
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
                Close(true);
            }
        });

    }

    //-------------------------------------------------------
    //	OnKeyEvent
    //-------------------------------------------------------
    boolean OnKeyEvent(KeyEvent e) {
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
        dispose();
    }

} // class
