// Stand-in for the RIS-View host (not public): the interface of a module that RIS-View loads.
package RIS_View;

import java.awt.Window;

import javax.swing.JMenu;
import javax.swing.text.Document;

//##########################################################################
//	interface IExternModule
//==========================================================================
public interface IExternModule {

    public String getModuleID();

    public void enableModule(boolean enable);

    public void onInitialUpdate();

    public JMenu getMenu();

    public Window onShowDetails(Object[] ModulInfo);

    public void getInfoText(Object[] ModulInfo, Document TextDoc) throws Exception;

    public void selectRectangle(ModFeatureInfo FeatureInfo);

    public String getFilter(int EventType, String GeoService, String Layers, CRect BBox);

}// interface
