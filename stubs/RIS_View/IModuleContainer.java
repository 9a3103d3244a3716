// Stand-in for the RIS-View host (not public): what RIS-View offers the modules that it loads.
package RIS_View;

import javax.swing.JFrame;

//##########################################################################
//	interface IModuleContainer
//==========================================================================
public interface IModuleContainer {

    // URL text of the folder that holds the module's settings, ending with '/'
    public String getCodeBase();

    public boolean isDiagMode();

    public CUIScaler getUIScaler();

    public JFrame getToplevelFrame();

    // Reads the selected features' rows into FeatureInfo.Result: null, or the error text
    public String ReadAlphaData(ModFeatureInfo FeatureInfo);

    // The Idx-th part of Text split at Sep, "" where there is none
    public String getTag(int Idx, String Text, char Sep);

}// interface
