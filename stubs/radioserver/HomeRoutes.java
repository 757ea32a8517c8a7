// Stand-in for the app's server (see RadioServer): the home themes.
package radioserver;

final class HomeRoutes {

    static void register(RadioServer server) {
        server.route("home/themes", params -> server.data().getAsJsonArray("themes"));
    }
}
