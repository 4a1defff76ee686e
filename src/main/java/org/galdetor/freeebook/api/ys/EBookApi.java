package org.galdetor.freeebook.api.ys;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.utils.AppUtils;

/**
 * Calls to the app's own server, whose base URL is the string resource app_server_url.
 */
public class EBookApi {

    /**
     * Fetches the remote configuration; onSuccess receives an AppConfigureStatus.
     */
    public static void getConfigureStatus(YZLNetwork.Callback callback) {
        String baseUrl = AppUtils.getResource().getString(R.string.app_server_url);
        YZLNetwork.get(baseUrl + "configure", AppConfigureStatus.class, callback);
    }
}
