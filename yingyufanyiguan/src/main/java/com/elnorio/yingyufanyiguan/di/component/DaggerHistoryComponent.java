/*
 * Gives a history screen's activity its presenter. The Builder must receive both an AppComponent
 * and a HistoryView before build() succeeds. inject() then builds a HistoryModelImp from the
 * AppComponent's repository manager, wraps it with the view in a new HistoryPresenter, and passes
 * that presenter to the activity's base-class injector. No instance is kept, so two inject calls
 * yield two separate presenters and models.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract;
import com.elnorio.yingyufanyiguan.mvp.model.HistoryModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HistoryPresenter;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HistoryActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerHistoryComponent implements HistoryComponent {
    private AppComponent appComponent;
    /**
     * Held for the component's lifetime and passed to every presenter this component creates.
     */
    private HistoryContract.HistoryView view;

    private DaggerHistoryComponent(DaggerHistoryComponent.Builder builder) {
        this.initialize(builder);
    }

    public static HistoryComponent.Builder builder() {
        return new DaggerHistoryComponent.Builder();
    }

    private HistoryModelImp getHistoryModelImp() {
        // The repository manager is fetched on every call; a null result ends in a
        // NullPointerException with this message.
        return new HistoryModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private HistoryPresenter getHistoryPresenter() {
        return new HistoryPresenter(this.getHistoryModelImp(), this.view);
    }

    private void initialize(DaggerHistoryComponent.Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public void inject(HistoryActivity activity) {
        this.injectHistoryActivity(activity);
    }

    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.getHistoryPresenter());
        return instance;
    }

    private static final class Builder implements HistoryComponent.Builder {
        private AppComponent appComponent;
        private HistoryContract.HistoryView view;

        public HistoryComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                // Reached only when appComponent is set but view is not.
                throw new IllegalStateException(HistoryContract.HistoryView.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerHistoryComponent(this);
            }
        }

        public DaggerHistoryComponent.Builder view(HistoryContract.HistoryView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerHistoryComponent.Builder appComponent(AppComponent component) {
            // A null component throws at once, so build() can never be handed an explicit null.
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
