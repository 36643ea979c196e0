package com.dradatix.tidy.domain.interfaces.data;

import com.dradatix.tidy.domain.models.data.UserEntity;

/**
 * Store for the current user ("me"). Changes are made between beginEditing and finishEditing.
 */
public interface UserRepository {

    /**
     * Gets the UserEntity to be edited.
     *
     * @return {@link UserEntity} The entity to be edited.
     * @see UserRepository#finishEditing(UserEntity)
     */
    UserEntity beginEditing();

    /**
     * Begins editing the given UserEntity.
     *
     * @param user The original UserEntity to edit.
     * @return {@link UserEntity} The UserEntity to be edited.
     * @see UserRepository#finishEditing(UserEntity)
     */
    UserEntity beginEditing(final UserEntity user);

    /**
     * Fetches the current user entity.
     *
     * @return {@link UserEntity}  The current user
     */
    UserEntity getMe();

    /**
     * Replaces the current user with the specified user.
     *
     * @param user The replacement user.
     */
    void replaceMe(final UserEntity user);

    /**
     * Creates a new user entity.
     *
     * @return {@link UserEntity} A new UserEntity.
     */
    UserEntity create();

    /**
     * Finishes editing the given user entity.
     *
     * @param user The edited user entity.
     * @return {@link UserEntity}  The resulting user entity.
     */
    UserEntity finishEditing(final UserEntity user);

    /**
     * Deletes the current user.
     */
    void deleteMe();

}
