/*
 * Shows the past leave requests in a list. It holds no data of its own: its adapter wraps
 * FragmentNewLeaveReq.studelReqLeaveOld, the static list that the other fragment's status load
 * clears and refills in place.
 */
package com.pelsator.tapovanvidhyalaya.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.adapters.LeaveRequestAdapter;

public class FragmentOldLeaveReq extends Fragment {
    private LeaveRequestAdapter leaveRequestAdapter;
    RecyclerView recycleleavereq;

    public FragmentOldLeaveReq() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_old_leave, container, false);


        recycleleavereq = (RecyclerView) view.findViewById(R.id.recycleleavereq);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleleavereq.setLayoutManager(layoutManager);
        // The same list object is passed, not a copy, so it holds whatever the last status load
        // put there, and it is empty if no load has finished yet.
        leaveRequestAdapter = new LeaveRequestAdapter(getActivity(), FragmentNewLeaveReq.studelReqLeaveOld);
        recycleleavereq.setAdapter(leaveRequestAdapter);
        return view;

    }
}
