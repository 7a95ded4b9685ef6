/*
 * Shows a list of free games handed in through the fragment arguments and reports the tapped game
 * to the hosting activity. newInstance stores the list in the argument bundle and onCreate reads
 * it back. onViewCreated binds the list to the ListView through FreeGameListAdapter, and a tap
 * passes through onClickFreeGameList to the listener captured in onAttach. The host activity must
 * implement OnFreeGameListInteractionListener, or attaching throws.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talbevia.treasure.R;
import com.talbevia.treasure.adapter.FreeGameListAdapter;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.freegame.FreeGameListModel;

import java.util.ArrayList;

public class FreeGameListFragment extends BaseFragment {
    /**
     * Tag built from the runtime class name, so a subclass gets its own tag.
     */
    public String TAG = getClass().getSimpleName();

    private static final String ARGS_ITEMS = "freeGameList";

    private OnFreeGameListInteractionListener mListener;

    private EditText _editEmail;
    private RelativeLayout _containerFreeGames;
    private ListView _listFreeGames;
    /**
     * Starts as an empty list, but onCreate replaces it with the argument value.
     * Bundle.getParcelableArrayList returns null when the key is absent, which is why the view
     * setup checks for null before building the adapter.
     */
    private ArrayList<FreeGameListModel> _freeGameListModels = new ArrayList<>();
    private ImageButton footerButton;

    public FreeGameListFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the items in the argument bundle rather than a field, so they are restored when the
     * system recreates the fragment through the empty constructor.
     */
    public static FreeGameListFragment newInstance(ArrayList<FreeGameListModel> items) {
        FreeGameListFragment fragment = new FreeGameListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _freeGameListModels = getArguments().getParcelableArrayList(ARGS_ITEMS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_game_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _listFreeGames = (ListView) view.findViewById(R.id.listFreeGames);
        _containerFreeGames = (RelativeLayout) view.findViewById(R.id.containerFreeGames);

        footerButton = (ImageButton) view.findViewById(R.id.footerButton);
        // Hides this layout's footer button and shows the home button that belongs to the host
        // activity's layout, not to this fragment.
        footerButton.setVisibility(View.GONE);
        getActivity().findViewById(R.id.buttonHome).setVisibility(View.VISIBLE);

        if (_freeGameListModels != null) {
            FreeGameListAdapter adapter = new FreeGameListAdapter(getActivity(), _freeGameListModels);
            _listFreeGames.setAdapter(adapter);
        }

        // The clicked position indexes _freeGameListModels directly, so the adapter must be built
        // from this same list for rows and models to line up.
        _listFreeGames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Marks the tapped row as selected so it shows its selected state while the click
                // is forwarded.
                view.setSelected(true);
                onClickFreeGameList(_freeGameListModels.get(position));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFreeGameListInteractionListener) {
            mListener = (OnFreeGameListInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener means a click arriving after detach is dropped by the null check
        // in onClickFreeGameList.
        mListener = null;
    }

    public void onClickFreeGameList(FreeGameListModel freeGameListModel) {
        if (mListener != null) {
            mListener.onFreeGameListClick(freeGameListModel);
        }
    }

    /**
     * Implemented by the host activity, which decides what to do with the chosen game.
     */
    public interface OnFreeGameListInteractionListener {
        void onFreeGameListClick(FreeGameListModel freeGameListModel);
    }
}
