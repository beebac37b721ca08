/*
 * Callback base that turns an OkHttp response into its body text, so subclasses only deal with the
 * string result.
 */
package com.lorretec;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringResponseConverter extends BaseCallback<String> {

    /**
     * 读取响应体为字符串，并关闭响应
     */
    @Override
    public String convert(Response response) throws IOException {
        ResponseBody body = response.body();
        // A null body gives a null result. In both cases the response is closed after reading.
        String result = body == null ? null : body.string();
        response.close();
        return result;
    }

}
