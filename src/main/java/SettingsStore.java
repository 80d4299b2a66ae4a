import javax.microedition.rms.RecordStore;

/**
 * Keeps the high-score string, as NameEntryForm builds it, in the phone's record store, so the
 * table survives a restart of the game. The store holds that one string as its first record.
 */
final class SettingsStore
{

    private static final String STORE_NAME = "Party_N30";

    /**
     * Returns the saved string, or null while none is saved or the store can't be read.
     */
    static String load()
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try
            {
                if(store.getNumRecords() == 0)
                {
                    return null;
                }
                return new String(store.getRecord(1), "UTF-8");
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch(Exception exception)
        {
            System.out.println("Settings load error " + exception);
            return null;
        }
    }

    static void save(String settings)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            byte[] data = settings.getBytes("UTF-8");
            if(store.getNumRecords() == 0)
            {
                store.addRecord(data, 0, data.length);
            }
            else
            {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch(Exception exception)
        {
            System.out.println("Settings save error " + exception);
        }
    }
}
