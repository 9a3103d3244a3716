// Stand-in for the RIS-View host (not public): a map rectangle, only named in IExternModule.getFilter.
package RIS_View;

//##########################################################################
//	class CRect
//==========================================================================
public class CRect {

}// class
