// Stand-in for the RIS-View host (not public): the user's rights.
package RIS_View;

//##########################################################################
//	interface ISecurity
//==========================================================================
public interface ISecurity {

    public boolean CheckUserRight(String Right);

}// interface
