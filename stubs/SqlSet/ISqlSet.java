// Stand-in for RIS-View's database layer SqlSet (not public); CRisView implements it.
package SqlSet;

//##########################################################################
//	interface ISqlSet
//==========================================================================
public interface ISqlSet {

    // Runs Select on the connection: the rows into Result, the column names into Info (if not null);
    // gives back null, or the error text. The last argument is ignored here.
    public String sqlSelect(String Connect, String Select, SetBox Result, InfoBox Info, boolean Flag);

    // The connection's database type number
    public int getDatabaseType(String Connect);

    // A date as "dd.MM.yyyy", "" for null
    public String getGermanDate(Object Date);

}// interface
