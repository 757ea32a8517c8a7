// Stand-in for the app's server (see RadioServer): the talker's services for the topic pick.
package radioserver;

final class TopicRoutes {

    static void register(RadioServer server) {
        server.route("radio/services", params -> server.data().getAsJsonArray("services"));
    }
}
