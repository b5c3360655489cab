/*
 * Stand-in for the backend's GraphQL endpoint, for runs and tests on this machine only.
 * Reads the small queries the app sends (GET graphql?query=...):
 *   query{ alias:field(arg: value, ...){ sub fields { ... } } ... }
 * Each top-level field goes to the resolver registered for its name; the resolver's JSON is cut to
 * the selected fields and put under the alias. The answer is the data object itself, as the app
 * reads it: {"getCashProduct":[...]}, not the {"state":...,"results":...} envelope.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GraphQl {

    /** Answers one top-level query field from its arguments (raw text, e.g. page -> "2"). */
    public interface Resolver {
        JsonElement resolve(Map<String, String> args);
    }

    /** One selected field: its alias (the name when there is none), arguments and sub-selection. */
    static final class Field {
        String alias;
        String name;
        final Map<String, String> args = new LinkedHashMap<String, String>();
        final List<Field> fields = new ArrayList<Field>();
    }

    private final String src;
    private int pos;

    private GraphQl(String src) {
        this.src = src;
    }

    /** Runs a query against the resolvers; Failure 400 when it cannot be read or names an unknown field. */
    public static JsonObject execute(String query, Map<String, Resolver> resolvers) {
        if (query == null || query.trim().isEmpty()) throw new BackendServer.Failure(400, "GraphQL: no query", false);
        JsonObject data = new JsonObject();
        for (Field f : new GraphQl(query).document()) {
            Resolver r = resolvers.get(f.name);
            if (r == null) throw new BackendServer.Failure(400, "GraphQL: unknown field " + f.name, false);
            data.add(f.alias, select(r.resolve(f.args), f.fields));
        }
        return data;
    }

    /** The value cut to the selection: lists element by element, objects field by field (absent = null). */
    static JsonElement select(JsonElement value, List<Field> fields) {
        if (value == null || value.isJsonNull()) return JsonNull.INSTANCE;
        if (fields.isEmpty() || value.isJsonPrimitive()) return value.deepCopy();
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) out.add(select(e, fields));
            return out;
        }
        JsonObject out = new JsonObject();
        for (Field f : fields) out.add(f.alias, select(value.getAsJsonObject().get(f.name), f.fields));
        return out;
    }

    /** Integer argument, or def when absent or not a number. */
    public static int intArg(Map<String, String> args, String name, int def) {
        try {
            return args.containsKey(name) ? (int) Double.parseDouble(args.get(name)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ------------------------------------------------------------------ reading

    /** [query [Name]] { fields } */
    private List<Field> document() {
        skip();
        if (peek() != '{') {
            name();                                   // "query"
            skip();
            if (peek() != '{') name();                // operation name
        }
        List<Field> fields = selection();
        skip();
        if (pos < src.length()) throw error("end of query");
        return fields;
    }

    private List<Field> selection() {
        expect('{');
        List<Field> out = new ArrayList<Field>();
        while (true) {
            skip();
            if (peek() == '}') {
                pos++;
                return out;
            }
            out.add(field());
        }
    }

    private Field field() {
        Field f = new Field();
        f.name = name();
        skip();
        f.alias = f.name;
        if (peek() == ':') {
            pos++;
            skip();
            f.name = name();
            skip();
        }
        if (peek() == '(') {
            pos++;
            while (true) {
                skip();
                if (peek() == ')') {
                    pos++;
                    break;
                }
                String key = name();
                expect(':');
                skip();
                f.args.put(key, value());
            }
            skip();
        }
        if (peek() == '{') f.fields.addAll(selection());
        return f;
    }

    /** A string ("..."), number, enum or boolean argument, as text. */
    private String value() {
        if (peek() == '"') {
            StringBuilder b = new StringBuilder();
            pos++;
            while (peek() != '"') {
                if (pos >= src.length()) throw error("closing quote");
                char c = src.charAt(pos++);
                if (c == '\\' && pos < src.length()) c = src.charAt(pos++);
                b.append(c);
            }
            pos++;
            return b.toString();
        }
        int start = pos;
        while (pos < src.length() && (Character.isLetterOrDigit(peek()) || "_.-+".indexOf(peek()) >= 0)) pos++;
        if (start == pos) throw error("a value");
        return src.substring(start, pos);
    }

    private String name() {
        int start = pos;
        while (pos < src.length() && (Character.isLetterOrDigit(peek()) || peek() == '_')) pos++;
        if (start == pos) throw error("a name");
        return src.substring(start, pos);
    }

    /** Skips white space, commas and # comments. */
    private void skip() {
        while (pos < src.length()) {
            char c = src.charAt(pos);
            if (c == '#') {
                while (pos < src.length() && src.charAt(pos) != '\n') pos++;
            } else if (Character.isWhitespace(c) || c == ',') {
                pos++;
            } else {
                return;
            }
        }
    }

    private char peek() {
        return pos < src.length() ? src.charAt(pos) : '\0';
    }

    private void expect(char c) {
        skip();
        if (peek() != c) throw error("'" + c + "'");
        pos++;
    }

    private BackendServer.Failure error(String what) {
        return new BackendServer.Failure(400, "GraphQL: expected " + what + " at " + pos, false);
    }
}
