/*
 * Stand-in data shared by the map stand-ins (Baidu POI search, geocoder and location client; Mapbox
 * search and place picker), which answer from it instead of the map services: a few real places
 * with name, coordinates, city, ISO 3166 country code and address, the great-circle distance and
 * the two lookups those stand-ins make (nearest place, keyword search).
 */
package geo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {

    public static final class Place {
        public final String name, city, country, address;
        public final double lat, lon;

        Place(String row) {
            String[] f = row.split("\\|");
            name = f[0];
            lat = Double.parseDouble(f[1]);
            lon = Double.parseDouble(f[2]);
            city = f[3];
            country = f[4];
            address = f[5];
        }
    }

    private static final String[] DATA = {
            "深圳湾公园|22.5036|113.9537|深圳市|CN|南山区滨海大道",
            "世界之窗|22.5350|113.9730|深圳市|CN|南山区深南大道9037号",
            "莲花山公园|22.5530|114.0560|深圳市|CN|福田区红荔路6030号",
            "深圳北站|22.6094|114.0290|深圳市|CN|龙华区致远中路",
            "天安门广场|39.9031|116.3976|北京市|CN|东城区东长安街",
            "颐和园|39.9999|116.2755|北京市|CN|海淀区新建宫门路19号",
            "外滩|31.2400|121.4900|上海市|CN|黄浦区中山东一路",
            "西湖|30.2460|120.1500|杭州市|CN|西湖区龙井路1号",
            "Golden Gate Park|37.7694|-122.4862|San Francisco|US|501 Stanyan St",
            "Central Park|40.7829|-73.9654|New York|US|Manhattan",
            "Hyde Park|51.5073|-0.1657|London|GB|Westminster",
            "Yoyogi Park|35.6717|139.6949|Tokyo|JP|2-1 Yoyogikamizonocho, Shibuya",
    };

    public static final List<Place> ALL = new ArrayList<>();

    static {
        for (String row : DATA) ALL.add(new Place(row));
    }

    private Places() {}

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The place nearest to the point, or null when none lies within maxMetres. */
    public static Place nearest(double lat, double lon, double maxMetres) {
        Place best = null;
        double bestD = maxMetres;
        for (Place p : ALL) {
            double d = distance(lat, lon, p.lat, p.lon);
            if (d <= bestD) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }

    /** Whether a place lies in the city named (either name may carry the 市 suffix or not). */
    public static boolean inCity(Place p, String city) {
        return city != null && !city.isEmpty() && (p.city.startsWith(city) || city.startsWith(p.city));
    }

    /** Places whose name, address or city holds the keyword (any case); those in the city first. */
    public static List<Place> search(String keyword, String city) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Place> in = new ArrayList<>(), out = new ArrayList<>();
        for (Place p : ALL) {
            String text = (p.name + "|" + p.address + "|" + p.city).toLowerCase(Locale.ROOT);
            if (text.contains(k)) (inCity(p, city) ? in : out).add(p);
        }
        in.addAll(out);
        return in;
    }
}
