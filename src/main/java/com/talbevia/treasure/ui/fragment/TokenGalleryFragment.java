/*
 * Shows the tokens a player has collected. newInstance packs a token list and a heading into the
 * arguments bundle, and onCreate unpacks them. onViewCreated sets the heading and loads each
 * token's image into one of six fixed ImageViews. The slot is chosen by the token's challenge
 * type, so a token of any other type is not shown. A later token of the same type replaces the
 * earlier image in that slot.
 */
package com.talbevia.treasure.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.challenge.TokenImageModel;
import com.talbevia.treasure.utils.ChallengeTypeIntDef;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TokenGalleryFragment extends BaseFragment {

    private LinearLayout firstRowImageContainer, secondRowImageContainer;
    private String tokenGained;
    private ImageView tokenImage1, tokenImage2, tokenImage3, tokenImage4, tokenImage5, tokenImage6;
    private TextView tokenTitle;
    private ArrayList<TokenImageModel> tokenList;

    /**
     * The keys written here must match the ones read back in onCreate. Because they are stored as
     * fragment arguments, the list and heading are restored when the fragment is recreated.
     */
    public static TokenGalleryFragment newInstance(ArrayList<TokenImageModel> tokenList, String tokenGained) {
        TokenGalleryFragment fragment = new TokenGalleryFragment();
        Bundle args = new Bundle();
        args.putSerializable("tokenList", tokenList);
        args.putString("tokenGained",tokenGained);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance: without arguments,
        // getArguments() returns null and this line throws.
        tokenList = (ArrayList<TokenImageModel>) getArguments().getSerializable("tokenList");
        tokenGained = getArguments().getString("tokenGained");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.token_gallery_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstRowImageContainer = (LinearLayout) view.findViewById(R.id.firstRowImageContainer);
        secondRowImageContainer = (LinearLayout) view.findViewById(R.id.secondRowImageContainer);
        tokenImage1 = (ImageView) view.findViewById(R.id.tokenImage1);
        tokenImage2 = (ImageView) view.findViewById(R.id.tokenImage2);
        tokenImage3 = (ImageView) view.findViewById(R.id.tokenImage3);
        tokenImage4 = (ImageView) view.findViewById(R.id.tokenImage4);
        tokenImage5 = (ImageView) view.findViewById(R.id.tokenImage5);
        tokenImage6 = (ImageView) view.findViewById(R.id.tokenImage6);
        tokenTitle = (TextView) view.findViewById(R.id.tokenTitle);
        tokenTitle.setText(tokenGained);
        // An empty list leaves all six images as the layout defines them. Example: a token with
        // type C_THREE_SPINNER (4) fills tokenImage3, while C_OVERVIEW (1) or C_FINAL (8) match no
        // branch and are skipped.
        for (int i = 0; i < tokenList.size(); i++) {
            if (tokenList.get(i).getChallengeType() == ChallengeTypeIntDef.C_ONE_RADIO){
                // The full image address is a fixed base path followed by the token's relative
                // image name. Glide.with(getActivity()) ties the load to the activity's lifecycle.
                Glide.with(getActivity()).load( "https://images.example/CMS/public/"+tokenList.get(i).getChallengeTokenImgURL()).into(tokenImage1);
            }
            else if (tokenList.get(i).getChallengeType() == ChallengeTypeIntDef.C_TWO_LOCK){
                Glide.with(getActivity()).load( "https://images.example/CMS/public/"+tokenList.get(i).getChallengeTokenImgURL()).into(tokenImage2);
            }
            else if (tokenList.get(i).getChallengeType() == ChallengeTypeIntDef.C_THREE_SPINNER){
                Glide.with(getActivity()).load( "https://images.example/CMS/public/"+tokenList.get(i).getChallengeTokenImgURL()).into(tokenImage3);
            }
            else if (tokenList.get(i).getChallengeType() == ChallengeTypeIntDef.C_FOUR_LOCK){
                Glide.with(getActivity()).load( "https://images.example/CMS/public/"+tokenList.get(i).getChallengeTokenImgURL()).into(tokenImage4);
            }
            else if (tokenList.get(i).getChallengeType() == ChallengeTypeIntDef.C_FIVE_FILL){
                Glide.with(getActivity()).load( "https://images.example/CMS/public/"+tokenList.get(i).getChallengeTokenImgURL()).into(tokenImage5);
            }
            else if (tokenList.get(i).getChallengeType() == ChallengeTypeIntDef.C_SIX_LOCK){
                Glide.with(getActivity()).load( "https://images.example/CMS/public/"+tokenList.get(i).getChallengeTokenImgURL()).into(tokenImage6);
            }
        }
    }
}
