/*
 * Declares a network interface of five calls that each post a map of form fields to a fixed v2
 * endpoint and deliver the reply, wrapped in BaseResponse, through a coroutine continuation. The
 * getList endpoints return video, wallpaper and emots lists, and the getClassList endpoints return
 * wallpaper and emots categories.
 */
package unnamed;

import com.hncj.android.tools.network.BaseResponse;

import java.util.HashMap;

public interface ContentApi {
    /**
     * Every call here sends the same Encrypt: notNeed header, and the Object return value follows
     * the continuation-passing form of a suspend function.
     */
    @ApiAnnotation
    @Header("Encrypt: notNeed")
    @Endpoint("v2/video/getList")
    Object getVideoList(@FieldMap HashMap<String, String> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @ApiAnnotation
    @Header("Encrypt: notNeed")
    @Endpoint("v2/wallpaper/getList")
    Object getWallpaperList(@FieldMap HashMap<String, String> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @ApiAnnotation
    @Header("Encrypt: notNeed")
    @Endpoint("v2/emots/getList")
    Object getEmotsList(@FieldMap HashMap<String, String> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @ApiAnnotation
    @Header("Encrypt: notNeed")
    @Endpoint("v2/wallpaper/getClassList")
    Object getWallpaperClassList(@FieldMap HashMap<String, String> hashMap, Continuation<? super BaseResponse<Object>> continuation);

    @ApiAnnotation
    @Header("Encrypt: notNeed")
    @Endpoint("v2/emots/getClassList")
    Object getEmotsClassList(@FieldMap HashMap<String, String> hashMap, Continuation<? super BaseResponse<Object>> continuation);
}
