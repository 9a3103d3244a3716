// Stand-in for RIS-View's database layer SqlSet (not public): the rows of a select.
package SqlSet;

//##########################################################################
//	class SetBox
//==========================================================================
public class SetBox {

    public Object[][] Set = null;

}// class
