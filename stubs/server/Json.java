/*
 * Part of the replacement server (stands in for the app's own server, which can't be had): a small
 * JSON reader/writer over Map, List, String, Long, Double, Boolean and null, plus the request
 * parameter readers (query, url-encoded form, multipart form with files).
 */
package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    /** An uploaded file of a multipart form. */
    record Upload(String filename, byte[] data) {}

    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    /**
     * Text after the first complete value is ignored, and separators are skipped without being
     * checked, unlike a strict JSON parser, which refuses both; input that ends too early, such as
     * a missing closing quote or brace, fails with a string index exception rather than a parse
     * error.
     */
    static Object parse(String text) {
        return new Json(text).value();
    }

    private char next() {
        while (Character.isWhitespace(s.charAt(i))) i++;
        return s.charAt(i);
    }

    private Object value() {
        char c = next();
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            i++;
            if (next() == '}') { i++; return map; }
            do {
                next();
                String key = string();
                next();
                i++; // ':'
                map.put(key, value());
            } while (next() == ',' && ++i > 0);
            i++; // '}'
            return map;
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            i++;
            if (next() == ']') { i++; return list; }
            do list.add(value()); while (next() == ',' && ++i > 0);
            i++; // ']'
            return list;
        }
        if (c == '"') return string();
        for (Object word : new Object[]{true, false, null}) {
            if (s.startsWith(String.valueOf(word), i)) {
                i += String.valueOf(word).length();
                return word;
            }
        }
        int start = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String number = s.substring(start, i);
        return number.matches("-?\\d{1,18}") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        i++;
        for (char c; (c = s.charAt(i++)) != '"'; ) {
            if (c != '\\') { b.append(c); continue; }
            char e = s.charAt(i++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                default: b.append(e);
            }
        }
        return b.toString();
    }

    static String write(Object o) {
        StringBuilder b = new StringBuilder();
        write(o, b);
        return b.toString();
    }

    /**
     * Numbers and other values are written with their toString, so a double NaN or Infinity comes
     * out as a bare word, which strict JSON does not allow.
     */
    private static void write(Object o, StringBuilder b) {
        if (o instanceof Map<?, ?> map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : map.entrySet()) {
                b.append(sep);
                write(String.valueOf(e.getKey()), b);
                b.append(':');
                write(e.getValue(), b);
                sep = ",";
            }
            b.append('}');
        } else if (o instanceof Collection<?> list) {
            b.append('[');
            String sep = "";
            for (Object item : list) {
                b.append(sep);
                write(item, b);
                sep = ",";
            }
            b.append(']');
        } else if (o instanceof String str) {
            b.append('"');
            for (char c : str.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else {
            b.append(o); // numbers, booleans, null
        }
    }

    /** Adds the pairs of a query string or url-encoded form to params. */
    static void readForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Adds the fields of a multipart/form-data body to params and its files to files. */
    static void readMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, Upload> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte keeps offsets
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headStart = at + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headStart);
            if (next < 0) break;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            String head = text.substring(headStart, headEnd);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (filename != null) files.put(name, new Upload(new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), data));
            else params.put(name, new String(data, StandardCharsets.UTF_8));
            at = next + 2;
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) at = head.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
