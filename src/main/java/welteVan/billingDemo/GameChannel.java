/*
 * Abstract base for carrier billing channels. Subclasses fill codes with purchase codes, and
 * getCode maps a caller's numeric index onto them.
 */
package welteVan.billingDemo;

import android.content.Context;

public abstract class GameChannel {
	protected String[] codes;
    
    /**
     * Out-of-range indexes return null instead of throwing; for example, with three codes, index 3
     * or -1 gives null.
     */
    protected String getCode(int index) {
        if (index>=0 && index<codes.length) {
            return codes[index];
        }
        
        return null;
    }
    
    public abstract void pay(Context context, int code, SmsPayFactory.PayCallback callback, boolean flag);
    public abstract void exit(Context context, SmsPayFactory.ExitCallback callback);
    public abstract void viewMoreGames(Context context);
    public abstract boolean isMusicEnabled();
    
}
