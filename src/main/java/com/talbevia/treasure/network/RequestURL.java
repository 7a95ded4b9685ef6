/*
 * Shared constants giving the relative endpoint paths of the challenges API; none of them holds a
 * scheme or host.
 */
package com.talbevia.treasure.network;

public interface RequestURL {

    /**
     * new URL rejects a bare path, so these must be joined to a base address before they reach
     * AsyncHttpHelper.
     */
    String API_FREE_GAME_URL = "api/Challenges/freeGameList";
    String API_START_GAME_URL = "api/challenges/startgame";
    String API_TEAM_SCORE_URL = "api/challenges/teamscore";
    String API_START_CHALLENGE_URL = "api/challenges/startchallenge";
    String API_SAVE_GAME_URL = "api/challenges/savechallenge";
    String API_RELOAD_CHALLENGE_URL = "api/challenges/reloadchallenges";
    String API_GET_GALLERY = "api/challenges/getphotos";
    String API_UPLOAD_PHOTO = "api/challenges/uploadphoto";
    String API_CUSTOM_GAME_LOGIN_URL="api/challenges/getChallenges";
    String API_FREE_GAME_DETAILS_URL="api/challenges/freeGamesDetails";
}
