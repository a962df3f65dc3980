// Stand-in for the CC SDK's relocated copy of OkHttp 3 (com.bokecc.okhttp.Callback).
package com.bokecc.okhttp;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
