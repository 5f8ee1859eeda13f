package app.vpn.ui.adapter.callback;

import app.ui.util.data.ResultAdapter;

/**
 * Told which server row was picked, by the server's config.
 */
public interface ServerSelectionListener extends ResultAdapter.OnItemClickListener {
    /**
     * Called with the picked server's config rather than its row position.
     */
    void selectServer(String config);
}
