/*
 * Gives dialogs of the biotope module a common setup: a fixed size, disposal on close, a scaled
 * window icon, and font and content scaling through the host container's UI scaler. A dialog
 * creates one in its constructor before building controls. It calls CenterParent only after the
 * controls exist, so the scaled content is packed and then placed over the host's top-level frame.
 */
package BelmeVel;

import RIS_View.CUIScaler;

import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;

//##########################################################################
//	class CDialogExtender
//==========================================================================
public class CDialogExtender {

    //-------------------------------------------------------
    //	members
    //-------------------------------------------------------
    private JDialog Dialog = null;

    /**
     * The owning module; dialogs reach the host and ShowUrl through it.
     */
    protected CBioModule ModBio = null;

    /**
     * The scaler taken from the host once at construction and reused for icons, fonts and content.
     */
    protected CUIScaler UIScaler = null;

    /**
     * Reset to 0 when the user closes the window from its frame.
     */
    public int CloseStatus = 0;

    // ###############################################
    // ###  class implementation
    // ###############################################

    //-------------------------------------------------------
    //	constructor
    //-------------------------------------------------------
    public CDialogExtender(CBioModule ModBio, JDialog Dialog, String Icon) {
        // Save Calling Module
        this.ModBio = ModBio;
        // ModBio must not be null, and its container must supply a UI scaler; both are read before
        // the null check on Dialog.
        UIScaler = ModBio.GetMod().getUIScaler();

        // Save Dialog
        this.Dialog = Dialog;

        // Set Standart Properties
        if (Dialog != null) {
            // Icon
            if (Icon != null)
                if (Icon.length() > 0)
                    Dialog.setIconImage(UIScaler.GetScaledIcon(new ImageIcon(getClass().getResource(Icon))).getImage());

            // Standards
            Dialog.setResizable(false);
            // Closing disposes the dialog instead of only hiding it.
            Dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

            // Add Close Handler
            Dialog.addWindowListener(new WindowAdapter() {
                // Called on Close Event
                public void windowClosing(WindowEvent e) {
                    CloseStatus = 0;
                }
            });
        }
    }

    //-------------------------------------------------------
    //	ScaleFont
    //-------------------------------------------------------
    protected Font ScaleFont(Font OrgFont) {
        // Returns the host-scaled version of the font so that dialog text follows the
        // application's scaling.
        return UIScaler.ScaleFont(OrgFont);
    }

    //-------------------------------------------------------
    //	Center Parent
    //-------------------------------------------------------
    protected void CenterParent() {
        try {
            // Pack Dialog
            DoPack();

            // Center Parent
            Dialog.setLocationRelativeTo(ModBio.GetMod().getToplevelFrame());

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    //-------------------------------------------------------
    //	DoPack
    //-------------------------------------------------------
    protected void DoPack() {
        // Content is scaled before pack so that the packed size reflects the scaled fonts; the
        // cast relies on the content pane being a JComponent, as JDialog's default pane is.
        try {
            // Scale Content
            UIScaler.ScaleContent((JComponent) Dialog.getContentPane(), null);

            // Pack Dialog
            Dialog.pack();

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

} // class
