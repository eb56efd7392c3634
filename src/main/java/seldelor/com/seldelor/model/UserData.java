/*
 * Carries a user's id, name, email, username, certificateID and an error_type string as a
 * serializable bean. Lombok's @Data provides the accessors, while equals, hashCode and toString
 * are hand-written over all six fields. equals and hashCode both go through the null-tolerant same
 * and hash helpers, so two instances with the same values, nulls included, are equal and hash
 * alike.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserData implements Serializable {
    private String id, name, email, username, certificateID, error_type;

    public boolean canEqual(Object o) {
        return o instanceof UserData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserData)) {
            return false;
        }
        UserData other = (UserData) o;
        // Checking canEqual on other keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual(this)) {
            return false;
        }
        return same(getId(), other.getId())
                && same(getName(), other.getName())
                && same(getEmail(), other.getEmail())
                && same(getUsername(), other.getUsername())
                && same(getCertificateID(), other.getCertificateID())
                && same(getError_type(), other.getError_type());
    }

    @Override
    public int hashCode() {
        // null fields contribute 0
        int result = 1;
        // If only id is set, to a string whose hash is h, the result is (59 + h) times 59 to the
        // fifth power, wrapped by int overflow.
        result = result * 59 + hash(getId());
        result = result * 59 + hash(getName());
        result = result * 59 + hash(getEmail());
        result = result * 59 + hash(getUsername());
        result = result * 59 + hash(getCertificateID());
        result = result * 59 + hash(getError_type());
        return result;
    }

    @Override
    public String toString() {
        return "UserData(id=" + getId() + ", name=" + getName() + ", email=" + getEmail() + ", username="
                + getUsername() + ", certificateID=" + getCertificateID() + ", error_type=" + getError_type() + ")";
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static int hash(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
