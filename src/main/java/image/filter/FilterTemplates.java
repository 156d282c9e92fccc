/*
 * Defines the string keys that name each image and text filter, and builds the ordered filter
 * lists for them through ImageFilters.createFilterEntity. The position passed for each key matches
 * the index mapping in ImageFilters.getImageFilterName (0 to 8) and getTextFilterName (0 to 5), so
 * list order and those lookups must change together. It also loads puzzle templates from a bundled
 * JSON asset as an Observable that yields the template data for a given picture count.
 */
package image.filter;

import io.reactivex.rxjava3.core.Observable;

import common.CollectionUtils;

import app.support.JsonUtils;

import com.brimera.puzzle.bean.ImageFilterEntity;
import com.brimera.puzzle.bean.TemplateDataEntity;

import dev.utils.app.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterTemplates {

    /**
     * ImageFilters switches on these values, so each key must stay distinct.
     */
    public static final String IMAGE_ORIGINAL = "IMAGE_ORIGINAL";// 原图
    public static final String IMAGE_EXPOSURE_ONE = "IMAGE_EXPOSURE_ONE";// CLAHE
    public static final String IMAGE_EXPOSURE_TWO = "IMAGE_EXPOSURE_TWO";// CLAHE
    public static final String IMAGE_SHARPENING_ONE = "IMAGE_SHARPENING_ONE";// 锐化 Laplace
    public static final String IMAGE_SHARPENING_TWO = "IMAGE_SHARPENING_TWO";// 锐化 Laplace
    public static final String IMAGE_LEVEL_ONE = "IMAGE_LEVEL_ONE";// 色阶
    public static final String IMAGE_LEVEL_TWO = "IMAGE_LEVEL_TWO";// 色阶
    public static final String IMAGE_SKETCH_ONE = "IMAGE_SKETCH_ONE";// 素描
    public static final String IMAGE_SKETCH_TWO = "IMAGE_SKETCH_TWO";// 素描

    /**
     * Text keys reuse the positions 0 to 5 that the first six image keys also use, but they name
     * different filters.
     */
    public static final String TEXT_ORIGINAL = "TEXT_ORIGINAL";// 原图
    public static final String TEXT_ONE = "TEXT_ONE";// 文本增强
    public static final String TEXT_TWO = "TEXT_TWO";// 文本增强
    public static final String TEXT_THREE = "TEXT_THREE";// 文本增强
    public static final String TEXT_FOUR = "TEXT_FOUR";// 文本增强
    public static final String TEXT_FIVE = "TEXT_FIVE";// 文本增强

    /**
     * 设置缩略图路径
     */
    public static void setThumbnailPaths(List<ImageFilterEntity> entities, String filePath) {
        // A list that CollectionUtils reports empty is left untouched. Otherwise every entity's
        // thumbnail task gets the new path and drops its previous bitmap.
        if (!CollectionUtils.isEmpty(entities)) {
            for (ImageFilterEntity entity : entities) {
                entity.getThumbnailRunnable().setThumbnailPath(filePath);
                entity.getThumbnailRunnable().setBitmap(null);
            }
        }
    }

    /**
     * 创建图片滤镜类型集合
     */
    public static List<ImageFilterEntity> createImageFilters(String thumbnailPath) {
        List<com.brimera.puzzle.bean.ImageFilterEntity> entities = new ArrayList<>();
        // The third argument is the entry's position, 0 to 8, matching getImageFilterName.
        entities.add(ImageFilters.createFilterEntity(IMAGE_ORIGINAL, thumbnailPath, 0));// 原图
        entities.add(ImageFilters.createFilterEntity(IMAGE_EXPOSURE_ONE, thumbnailPath, 1));// CLAHE
        entities.add(ImageFilters.createFilterEntity(IMAGE_EXPOSURE_TWO, thumbnailPath, 2));// CLAHE
        entities.add(ImageFilters.createFilterEntity(IMAGE_SHARPENING_ONE, thumbnailPath, 3));// 锐化 Laplace
        entities.add(ImageFilters.createFilterEntity(IMAGE_SHARPENING_TWO, thumbnailPath, 4));// 锐化 Laplace
        entities.add(ImageFilters.createFilterEntity(IMAGE_LEVEL_ONE, thumbnailPath, 5));// 色阶
        entities.add(ImageFilters.createFilterEntity(IMAGE_LEVEL_TWO, thumbnailPath, 6));// 色阶
        entities.add(ImageFilters.createFilterEntity(IMAGE_SKETCH_ONE, thumbnailPath, 7));// 素描
        entities.add(ImageFilters.createFilterEntity(IMAGE_SKETCH_TWO, thumbnailPath, 8));// 素描
        return entities;
    }

    /**
     * 获取拼图模板，按图片数量匹配
     */
    public static Observable<List<TemplateDataEntity.TemplateDataBean>> loadTemplateData(int pictureNumber) {
        // Nothing is read until subscription. An exception thrown while reading or parsing reaches
        // the subscriber through onError, because Observable.create routes throws there.
        return Observable.create(e -> {
            String content = ResourceUtils.readStringFromAssets("puzzle_template.json");
            // An empty asset produces a stream that completes with no item.
            if (CollectionUtils.isNotEmpty(content)) {
                JsonUtils instance = JsonUtils.getInstance();
                TemplateDataEntity templateDataEntities = instance.fromJson(content, TemplateDataEntity.class);
                List<TemplateDataEntity.TemplateBean> filters = templateDataEntities.getTemplate();
                for (TemplateDataEntity.TemplateBean filter : filters) {
                    int a = filter.getPictureAmount();
                    // The first template whose picture amount equals pictureNumber is emitted and
                    // the stream completes. The emitter ignores later onNext and onComplete calls,
                    // so further matches are not delivered. For example, with amounts 2, 3 and 3
                    // and pictureNumber 3, only the first amount-3 entry's data arrives.
                    if (pictureNumber == a) {
                        List<TemplateDataEntity.TemplateDataBean> templateDataBean = filter.getTemplateData();
                        e.onNext(templateDataBean);
                        e.onComplete();
                    }
                }
            }
            // This call completes the stream when no template matched. After a match it has no
            // effect.
            e.onComplete();
        });
    }

    /**
     * 创建文字滤镜类型集合
     */
    public static List<ImageFilterEntity> createTextFilters(String thumbnailPath) {
        List<ImageFilterEntity> entities = new ArrayList<>();
        // Positions 0 to 5 match getTextFilterName.
        entities.add(ImageFilters.createFilterEntity(TEXT_ORIGINAL, thumbnailPath, 0));// 原图
        entities.add(ImageFilters.createFilterEntity(TEXT_ONE, thumbnailPath, 1));// 文本增强
        entities.add(ImageFilters.createFilterEntity(TEXT_TWO, thumbnailPath, 2));// 文本增强
        entities.add(ImageFilters.createFilterEntity(TEXT_THREE, thumbnailPath, 3));// 文本增强
        entities.add(ImageFilters.createFilterEntity(TEXT_FOUR, thumbnailPath, 4));// 文本增强
        entities.add(ImageFilters.createFilterEntity(TEXT_FIVE, thumbnailPath, 5));// 文本增强
        return entities;
    }
}
