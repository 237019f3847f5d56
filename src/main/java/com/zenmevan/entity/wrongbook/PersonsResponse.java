/*
 * Wraps a list of Person; the list is null until set, not empty.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * The people a student may invite.
 */
public class PersonsResponse {

    private List<Person> persons;

    public List<Person> getPersons() {
        return persons;
    }

    public void setPersons(List<Person> persons) {
        this.persons = persons;
    }
}
