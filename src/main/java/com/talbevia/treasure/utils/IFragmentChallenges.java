/*
 * Gathers the listener interfaces of many fragments, the request classes and GetNetworkTime into
 * one type, so that a single host class that implements it receives the callbacks of all of them.
 */
package com.talbevia.treasure.utils;

import com.talbevia.treasure.request.RequestReloadChallenge;
import com.talbevia.treasure.request.RequestSaveGame;
import com.talbevia.treasure.request.RequestStartChallenge;
import com.talbevia.treasure.request.RequestStartGame;
import com.talbevia.treasure.request.RequestTeamScore;
import com.talbevia.treasure.ui.fragment.ChallengeDetailFragment;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFinalFragment;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLocationFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLockFragment;
import com.talbevia.treasure.ui.fragment.ChallengeRadioFragment;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWheelFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWrongFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.FinalResultFragment;
import com.talbevia.treasure.ui.fragment.GameOverviewFragment;
import com.talbevia.treasure.ui.fragment.GameScoreFragment;
import com.talbevia.treasure.ui.fragment.MemberLoginFragment;
import com.talbevia.treasure.ui.fragment.RulesFragment;
import com.talbevia.treasure.ui.fragment.SOSFragment;
import com.talbevia.treasure.ui.fragment.StartARFragment;
import com.talbevia.treasure.ui.fragment.StartGameFragment;
import com.talbevia.treasure.ui.fragment.TeamListFragment;
import com.talbevia.treasure.ui.fragment.TeamMembersListFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;
import com.talbevia.treasure.ui.fragment.WelcomeFragment;

/**
 * An implementing class must supply every method of every extended interface. Because
 * WelcomeFragment.onAttach checks for OnWelcomeInteractionListener, such a host passes that check.
 * Where two of the extended interfaces declare a method with the same signature, one
 * implementation serves both. The interface declares no members of its own, so adding another
 * listener here forces each implementing class to add that listener's methods.
 */
public interface IFragmentChallenges extends WelcomeFragment.OnWelcomeInteractionListener,RulesFragment.OnRulesInteractionListener,
        ChallengeDetailFragment.OnChallengeLocationInteractionListener, ChallengeRadioFragment.OnRadioChallengeInteractionListener,
        ChallengeWrongFragment.OnChallengeWrongInteractionListener, GameOverviewFragment.OnOverViewChallengeInteractionListener,
        ChallengeWheelFragment.OnWheelChallengeInteractionListener, ChallengeLockFragment.OnLockChallengeInteractionListener,
        ChallengeFillBlankFragment.OnFillChallengeInteractionListener,
        ChallengeLocationFragment.OnChallengeDetailInteractionListener, ChallengeTokenFragment.OnChallengeTokenInteractionListener,
        TeamPhotoFragment.OnSavePhotoInteractionListener, StartGameFragment.OnStartGameInteractionListener,
        ConfirmDialogFragment.DialogButtonClick,SOSFragment.OnSOScorrectAnsInteractionListener,
        ChallengeFillBlankFinalFragment.OnFillFinalChallengeInteractionListener, StartARFragment.OnStartArInteractionListener,
        AsyncTaskListener, RequestStartGame.Listener, RequestStartChallenge.Listener,
        TeamListFragment.OnTeamListInteractionListener, TeamMembersListFragment.OnTeamListInteractionListener,
        RequestSaveGame.Listener, RequestTeamScore.Listener, FinalResultFragment.OnScoreReloadListener,
        MemberLoginFragment.OnReloadChallengeInteractionListener,
        RequestReloadChallenge.Listener, GameScoreFragment.OnScoreReloadListener {
}
