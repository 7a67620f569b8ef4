/*
 * A singleton whose user id is a random UUID made when the class loads, so it stays the same for
 * the whole process.
 */
package user;

import java.util.UUID;

/**
 * Gives this install run's user id, made once.
 */
public final class UserManager {

    private static final UserManager instance = new UserManager();

    private final String userUuid = UUID.randomUUID().toString();

    public static UserManager getInstance() {
        return instance;
    }

    public String getUserUuid() {
        return userUuid;
    }
}
