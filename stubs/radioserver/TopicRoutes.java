package radioserver;

/**
 * Stand-in server (not part of the app): the topic picker's endpoint. "radio/services" answers
 * the services of the data's "services" key, each a title and its childList of title/detailId.
 */
final class TopicRoutes {

    static void register(RadioServer server) {
        server.route("radio/services", params -> server.data().getAsJsonArray("services"));
    }
}
