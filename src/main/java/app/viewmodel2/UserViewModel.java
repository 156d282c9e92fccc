/*
 * Exposes a user LiveData; updateUser passes the new UserBean together with that LiveData to
 * UserRepository.updateUser, so observers see whatever the repository sets.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvenex.core.bean.UserBean;

import app.user.UserRepository;

public class UserViewModel extends ViewModel {
    /**
     * 1、申明仓库
     * 2、申明LiveData
     * 3、暴露LiveData
     * 4、其他方法
     */

    public UserRepository repository = new UserRepository();
    public MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();

    public MutableLiveData<UserBean> getUserLiveData() {
        return userLiveData;
    }

    public void updateUser(UserBean userBean) {
        repository.updateUser(userBean, this.userLiveData);
    }
}
