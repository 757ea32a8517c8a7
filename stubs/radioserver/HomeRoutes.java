package radioserver;

/**
 * Stand-in server (not part of the app): the start screen's endpoint. "home/themes" answers the
 * home topics of the data's "themes" key, each a type, title and pic.
 */
final class HomeRoutes {

    static void register(RadioServer server) {
        server.route("home/themes", params -> server.data().getAsJsonArray("themes"));
    }
}
