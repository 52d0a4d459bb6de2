/*
 * Part of the stand-in for the app's backend (see StubServer): the data it holds while it runs.
 * Each area's data is its seed file stubs/server/seed/<area>.json, loaded on first use and changed
 * in memory by the calls (what the app saves, the calls that read it return); reset() goes back to
 * the seed. It also keeps the one-time passwords it sends (the "SMS" is a line on standard output)
 * and the access tokens it hands out.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class State {
    /** How long a one-time password stays valid. */
    static final long OTP_VALID_MILLIS = 10 * 60 * 1000;

    private static final class Otp {
        final String code;
        final long madeAt;

        Otp(String code, long madeAt) {
            this.code = code;
            this.madeAt = madeAt;
        }
    }

    public final Path seedDir;
    private final Map<String, JsonObject> data = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Random random = new Random();

    State(Path seedDir) {
        this.seedDir = seedDir;
    }

    /** The seed directory: -Dsts.seed, else stubs/server/seed in the working directory or above it. */
    static Path findSeedDir() {
        String configured = System.getProperty("sts.seed");
        if (configured != null && !configured.isEmpty()) {
            return Path.of(configured);
        }
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/server/seed");
            if (Files.isDirectory(seed)) {
                return seed;
            }
        }
        throw new IllegalStateException("stubs/server/seed not found: run from the project or set -Dsts.seed");
    }

    /** Forgets every change, OTP and token; the areas' data is read from the seed again. */
    public synchronized void reset() {
        data.clear();
        otps.clear();
        tokens.clear();
    }

    /** An area's data (its seed file's object; empty when it has no seed file). */
    public synchronized JsonObject data(String area) {
        return data.computeIfAbsent(area, this::load);
    }

    /** A list in an area's data, made empty when the seed has none, so saved items can be added. */
    public synchronized JsonArray list(String area, String key) {
        JsonObject o = data(area);
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    private JsonObject load(String area) {
        Path file = seedDir.resolve(area + ".json");
        if (!Files.exists(file)) {
            return new JsonObject();
        }
        try {
            return Json.parseObject(Files.readString(file, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Makes and keeps a new six-digit one-time password for the user (a mobile number or KGID). */
    public synchronized String newOtp(String user) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(user, new Otp(code, System.currentTimeMillis()));
        System.out.println("stubserver: SMS to " + user + ": your OTP is " + code);
        return code;
    }

    /** True when the code is the user's latest OTP and still valid; a matched OTP is used up. */
    public synchronized boolean checkOtp(String user, String code) {
        Otp otp = otps.get(user);
        boolean ok = otp != null && otp.code.equals(code)
                && System.currentTimeMillis() - otp.madeAt <= OTP_VALID_MILLIS;
        if (ok) {
            otps.remove(user);
        }
        return ok;
    }

    /** The user's latest unused OTP, as the user would read it in the SMS; null when none. */
    public synchronized String lastOtp(String user) {
        Otp otp = otps.get(user);
        return otp == null ? null : otp.code;
    }

    /** Makes and keeps a new access token for the user. */
    public synchronized String newToken(String user) {
        String token = UUID.randomUUID().toString();
        tokens.put(user, token);
        return token;
    }

    /** The user's access token, "" when none was handed out. */
    public synchronized String token(String user) {
        return tokens.getOrDefault(user, "");
    }
}
