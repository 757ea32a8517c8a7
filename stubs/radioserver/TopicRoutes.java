// Stand-in for the app's server (see RadioServer): a listener's services for the topic pick.
package radioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class TopicRoutes {

    static void register(RadioServer server) {
        server.route("radio/services", params -> {
            JsonArray services = new JsonArray();
            for (JsonElement service : server.data().getAsJsonArray("services")) {
                if (RadioServer.str(service.getAsJsonObject(), "uid").equals(params.get("uid"))) {
                    services.add(service);
                }
            }
            return services;
        });
    }
}
