/* The "my" area's calls on the API server stand-in: the page's entry list and account deletion. */
package server;

final class MyApi {
    private MyApi() {
    }

    static void register(ApiServer s) {
        s.handle("myItemList", r -> new ApiServer.RawJson(s.data("my_items.json")));
        s.handle("deleteAccount", r -> {
            s.deleteUser(r.requireUser());
            return null;
        });
    }
}
