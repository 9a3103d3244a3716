// Stand-in for the RIS-View host (not public): the selected features handed to a module.
package RIS_View;

//##########################################################################
//	class ModFeatureInfo
//==========================================================================
public class ModFeatureInfo {

    // The rows of the selected features (see CRisView.Record)
    public Object[][] Result = null;

    // Name of the service that the rows are queried with
    public String QueryService = null;

}// class
