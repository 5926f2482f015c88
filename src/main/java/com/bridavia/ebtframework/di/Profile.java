package com.bridavia.ebtframework.di;

/** The signed-in user as the profile popup shows it. */
public final class Profile {
    private final String email;

    Profile(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
