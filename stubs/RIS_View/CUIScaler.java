// Stand-in for the RIS-View host (not public): scales sizes, fonts and icons by one factor.
package RIS_View;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.plaf.UIResource;

//##########################################################################
//	class CUIScaler
//==========================================================================
public class CUIScaler {

    //-------------------------------------------------------
    //	members
    //-------------------------------------------------------
    private double Factor = 1.0;

    //-------------------------------------------------------
    //	constructor
    //-------------------------------------------------------
    public CUIScaler(double Factor) {
        this.Factor = Factor;
    }

    //-------------------------------------------------------
    //	ScaleInt
    //-------------------------------------------------------
    public int ScaleInt(int Value) {
        return (int) Math.round(Value * Factor);
    }

    //-------------------------------------------------------
    //	ScaleFont
    //-------------------------------------------------------
    public Font ScaleFont(Font OrgFont) {
        return OrgFont.deriveFont((float) (OrgFont.getSize2D() * Factor));
    }

    //-------------------------------------------------------
    //	ScaleMenu
    //-------------------------------------------------------
    public void ScaleMenu(JMenu Menu) {
        Menu.setFont(ScaleFont(Menu.getFont()));
        for (Component Item : Menu.getMenuComponents())
            Item.setFont(ScaleFont(Item.getFont()));
    }

    //-------------------------------------------------------
    //	GetScaledIcon
    //-------------------------------------------------------
    public ImageIcon GetScaledIcon(ImageIcon Icon) {
        return new ImageIcon(Icon.getImage().getScaledInstance(ScaleInt(Icon.getIconWidth()),
                ScaleInt(Icon.getIconHeight()), java.awt.Image.SCALE_SMOOTH));
    }

    //-------------------------------------------------------
    //	ScaleContent: the set sizes and the default fonts of Content and all below it
    //-------------------------------------------------------
    public void ScaleContent(JComponent Content, Object Unused) {
        if (Content.isPreferredSizeSet()) {
            Dimension Size = Content.getPreferredSize();
            Content.setPreferredSize(new Dimension(ScaleInt(Size.width), ScaleInt(Size.height)));
        }
        if (Content.getFont() instanceof UIResource)
            Content.setFont(ScaleFont(Content.getFont()));

        for (Component Child : Content.getComponents())
            if (Child instanceof JComponent)
                ScaleContent((JComponent) Child, Unused);
    }

}// class
