package app.customtabs;

import android.os.IInterface;

/**
 * The binder interface through which a custom tabs service calls back its client.
 */
public interface CustomTabsCallback extends IInterface {
}
