package BelmeVel;

/** Generic Thread to make reading spread to several Threads<br>
 */
public class CGenericReadThread extends java.lang.Thread
{
    private Object Reference = null;
    private Object Parameter = null;
    private int RefType = 0;

    /** Creates a new instance of CGenericReadThread with 3 parameters */
    public CGenericReadThread(Object Ref, int Type, Object Param)
    {
        Reference = Ref;
        RefType = Type;
        Parameter = Param;
    }
    /** Creates a new instance of CGenericReadThread with 2 parameters */
    public CGenericReadThread(Object Ref, int Type)
    {
        Reference = Ref;
        RefType = Type;
    }
    /** The action of the Thread is inserted bellow. It depends on the numeric type declared bellow
     * and invokes the belonging read function of the referenced dialog.<br>
     */
    public void run()
    {
        // A null Reference or one that is not a CDlgBiotop throws here; the exception is only
        // printed, so the starting code never learns the read failed.
        try
        {
            // Only types 1 to 4 do anything; any other value ends the thread without reading.
            switch (RefType)
            {
                //1 Invoke ReadGeneralTab in DlgBiotop
                case 1:
                    ((CDlgBiotop)Reference).ReadGeneralTab();
                break;
                //2 Invoke ReadBiotypeTab in DlgBiotop
                case 2:
                    ((CDlgBiotop)Reference).ReadBiotypeTab();
                break;
                //3 Invoke ReadSpeciesTab in DlgBiotop
                case 3:
                    ((CDlgBiotop)Reference).ReadSpeciesTab();
                break;
                //4 Invoke ReadNoticeTab in DlgBiotop
                case 4:
                    ((CDlgBiotop)Reference).ReadNoticeTab();
                break;
            }
        }
        catch (Exception ex) {ex.printStackTrace();}
    }
}
