// Stand-in for RIS-View's database layer SqlSet (not public): Info[0] holds the column names of a select.
package SqlSet;

//##########################################################################
//	class InfoBox
//==========================================================================
public class InfoBox {

    public String[][] Info = null;

}// class
