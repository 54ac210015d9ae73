// Stand-in for the app-set SDK's client implementation.
package appsetimpl;

import android.content.Context;

import appsetid.AppSetService;

public class AppSetClientImpl {
    public final Context context;
    public final AppSetService service;

    public AppSetClientImpl(Context context, AppSetService service) {
        this.context = context;
        this.service = service;
    }
}
